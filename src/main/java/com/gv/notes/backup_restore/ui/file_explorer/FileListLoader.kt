/*
 * Lists a folder for the explorer on the calling thread. It reads the all-files preference,
 * filters the entries, sorts them and maps each to a FileModel.
 */
package com.gv.notes.backup_restore.ui.file_explorer

import java.io.File
import model.FileModel

internal fun loadFileListMain(
    fileModel: FileModel,
    parent: FileExplorerFragment,
): List<FileModel> {
    val absolutePath = fileModel.path
    // Defaults to true, so unless the setting is off every entry is kept.
    val all = parent.viewModel.preferencesLazy.value.getBoolean(
        "fileExplorerAllFiles",
        true,
    )
    // listFiles returns null when the path is not a readable directory, and that null carries
    // through to an empty result.
    val list = File(absolutePath).listFiles()
    val data = list?.asList()

    // filter
    val data1 = data?.filter {
        it: File ->
        if (!all) {
            // When the setting is off, only folders and files whose extension is exactly "json"
            // (case-sensitive) are kept.
            it.isDirectory || it.extension == "json"
        } else {
            true
        }
    }

    // Folders come first because false sorts before true; ties are broken by case-sensitive name
    // order.
    val final = arrayOf<(File) -> Comparable<*>?>(
        { !it.isDirectory },
        { it.name },
    )
    // sort
    val data2 = data1?.sortedWith(compareBy(*final))


    // result
    val list1 = data2?.map { f: File ->
        val qualifierPath: String = f.path
        val displayName: String = f.name
        val isDirectory: Boolean = f.isDirectory
        val mb = 1048576.toDouble()
        val length: Long = f.length()
        // Size in MiB, e.g. 3145728 bytes / 1048576 = 3.0.
        val size: Number = length.toDouble() / mb
        val extension: String = f.extension
        // Lists each entry once more to count its direct children; non-directories give null and
        // count 0.
        val list2 = f.listFiles()
        FileModel(
            path = qualifierPath,
            name = displayName,
            isDirectory = isDirectory,
            size = size.toDouble(),
            extension = extension,
            directItemCount = list2?.size ?: 0,
        )
    } ?: emptyList()

    return list1
}
