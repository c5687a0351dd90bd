/*
 * Builds a StampWrapper from a JSON object by reading its "type" and "stampData" members as
 * strings.
 */
package com.solmerel.signature.StampMaker.stamp.SaveTemplate

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StampWrapperDeserializer : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        val jsonObject = json.asJsonObject
        val type = jsonObject.get("type").asString
        // stampData must be a JSON string, not a nested object, and is kept unparsed.
        val stampDataJson = jsonObject.get("stampData").asString

        return StampWrapper(type = type!!, stampData = stampDataJson!!)
    }
}
