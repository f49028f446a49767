/*
 * The kinds of scaling; a mode's name is part of the hash that names a cached file.
 */
package app.imaging

enum class ScaleMode {
	FILE_SIZE,
	EDGE_SIZE
}
