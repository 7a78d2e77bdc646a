// Stand-in for the wallpaper list's layout modes: a is the classic layout (one item a row),
// b the grid.
package G1

enum class l_2 { a, b }
