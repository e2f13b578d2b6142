/*
 * Reads one length-prefixed string from a packet and parses it as JSON into a field's value.
 * originClazz picks the decoder and the length form: the Huge* marker types use readHugeLength
 * with their own reader, and anything else uses readLength with readString. clazz then chooses
 * between a list parse, which takes its element type from the field's generic type, and a plain
 * object parse.
 */
package com.selmetix.sky.protocol.interf

import app.login.keepalive.packet.PacketReader
import com.alibaba.fastjson.JSON
import com.selmetix.sky.protocol.model.HugeGB2312String
import com.selmetix.sky.protocol.model.HugeGBKString
import com.selmetix.sky.protocol.model.HugeString
import com.selmetix.sky.protocol.model.HugeZipString
import com.selmetix.sky.protocol.model.util.GenericUtil
import java.lang.reflect.Field

class JsonConverter : SkyResponseConverter {
    @Throws(IllegalParseException::class)
    override fun convert(
        stream: PacketReader,
        parent: Any,
        originClazz: Class<*>,
        field: Field,
        clazz: Class<*>
    ): Any? {
        return try {
            val jsonString: String
            jsonString = when {
                // isAssignableFrom is true when originClazz equals the marker or is a supertype of
                // it, so a class matching several branches takes the first one.
                originClazz.isAssignableFrom(HugeString::class.java) -> {
                    stream.readString(stream.readHugeLength())
                }
                originClazz.isAssignableFrom(HugeGBKString::class.java) -> {
                    stream.readGbkString(stream.readHugeLength())
                }
                originClazz.isAssignableFrom(HugeGB2312String::class.java) -> {
                    stream.readGb2312String(stream.readHugeLength())
                }
                originClazz.isAssignableFrom(HugeZipString::class.java) -> {
                    stream.readZipString(stream.readHugeLength())
                }
                else -> {
                    stream.readString(stream.readLength())
                }
            }
            // This is true for ArrayList and its supertypes, such as List. Example: a field
            // declared as List<Foo> takes this branch, and parseArray produces Foo elements.
            if (clazz.isAssignableFrom(ArrayList::class.java)) {
                JSON.parseArray(jsonString, GenericUtil.getFieldGenericType(field))
            } else {
                JSON.parseObject(jsonString, clazz)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw IllegalParseException(-1, "json解析错误")
        }
    }
}
