package com.mirevio.mirevio.network.dto.config

import com.google.gson.annotations.SerializedName

/**
 * Fields hold full URLs after construction, so passing an already full URL adds the prefix twice.
 */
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
