package live.alice.chat.model

import com.selmetix.midavex.live.alice.api.data.AliceChatResult
import java.util.UUID

/**
 * One question to Alice in the room's chat and its answer. The chat finds a message again by its
 * uuid. status: 0 sending, 1 sent, 2 answer being generated, 3 answered, 4 cancelled, 999 failed.
 */
class ChatMessage {
    @JvmField
    var uuid: String = UUID.randomUUID().toString()

    /** The room the question was asked in. */
    @JvmField
    var type: Int = 0

    /** The question. */
    @JvmField
    var content: String? = null

    /** The answer's text, or the failure's. */
    @JvmField
    var sender: String? = null

    @JvmField
    var result: AliceChatResult? = null

    /** The question's id on the server, which the answer is polled with. */
    @JvmField
    var retryCount: Int = 0

    @JvmField
    var status: Int = 0

    /** The request that polls for the answer. */
    @JvmField
    var presenter: Any? = null
}
