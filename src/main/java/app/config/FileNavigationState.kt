package app.config

import model.FileModel

/**
 * The folder path open in the file explorer, root first. callback is told each time the path is
 * replaced or extended, and gets the new path.
 */
class FileNavigationState {
    var files: MutableList<FileModel> = ArrayList()
    var callback: ((Any?) -> Unit)? = null
}
