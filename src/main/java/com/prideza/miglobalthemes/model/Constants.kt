/*
 * Holds shared string keys, a search request code, a download folder path and a base address as
 * companion values, so other code reads them as Constants.NAME without creating an instance.
 */
package com.prideza.miglobalthemes.model

class Constants {
    companion object{

        /**
         * Each value is a var, so any code can reassign it at runtime, and every later reader sees
         * the new value.
         */
        var THEME_TYPE_KEY: String = "ThemeType"
        var REQUEST_CODE_SEARCH: Int = 1111
        var VERSION_KEY: String = "version"

        var THEME_DETAIL_PARAM_KEY: String = "theme"
        var WALLPAPER_DETAIL_PARAM_KEY: String = "wallpaper"
        var IS_SETTINGS_KEY: String = "isSettings"
        var THEME_FILE_PATH_KEY: String = "theme_file_path"
        var API_CALLED_FROM_KEY: String = "api_called_from"
        var FORCE_DARK_MODE : String = "FORCE_DARK_MODE"

        var FILE_PATH_DOWNLOAD: String = "/storage/emulated/0/Download/"

        var BASE_URL: String = "https://cdn.example/"

    }
}
