/*
 * Recommendation sheet delegate that adds nothing beyond SheetStateBase.
 */
package live.recommend

import app.live.footer.LiveRoomViewModel
import app.live.footer.SheetStateBase

internal class LiveRecommendDelegate(viewModel: LiveRoomViewModel) : SheetStateBase(viewModel)
