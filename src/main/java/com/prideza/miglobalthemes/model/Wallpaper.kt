/*
 * Plain holder for one wallpaper's id, name, resolution, download link and preview link.
 */
package com.prideza.miglobalthemes.model

class Wallpaper(
     var Id: Int,
     var Name: String,
     var Resolution: String,
     var DownloadLink: String,
     var PreviewLink: String,
)
