package com.mirevio.mirevio.network.dto.config

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/**
 * Fields hold full URLs after construction, so passing an already full URL adds the prefix twice.
 */
@JsonAdapter(StickerDeserializer::class)
class Sticker(
  @SerializedName("name")
  var name: String,
  @SerializedName("thumbnail")
  var thumbnail: String,
  @SerializedName("source")
  var source: String
) {
  init {
    // Expand the given file names into full file URLs
    thumbnail = "https://www.streamhub.example/api/files/$thumbnail"
    source = "https://www.streamhub.example/api/files/$source"
  }

  companion object {
    // Config names a sticker by id, with the file ids of its image and of what is shared.
    operator fun invoke(id: String, resourceId: String, shareId: String) = Sticker(name = id, thumbnail = resourceId, source = shareId)
  }
}

private class StickerDeserializer : JsonDeserializer<Sticker> {
  override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Sticker {
    val o = json.asJsonObject
    return Sticker(o.get("name").asString, o.get("thumbnail").asString, o.get("source").asString)
  }
}
