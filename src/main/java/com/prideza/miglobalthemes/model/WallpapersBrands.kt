/*
 * Plain holder pairing a Brand and Preview string with an integer Count.
 */
package com.prideza.miglobalthemes.model

class WallpapersBrands(
     var Brand: String,
     var Preview: String,
     var Count: Int
)
