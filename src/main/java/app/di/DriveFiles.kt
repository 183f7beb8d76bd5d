package app.di

import com.google.api.services.drive.Drive

/**
 * Lists the first page of the files the app can see on Google Drive (a blocking call).
 */
fun Drive.listFiles(): List<DriveFileItem> =
    files().list().execute().files.orEmpty().map {
        DriveFileItem(it.id, it.name, it.mimeType, it.mimeType == "application/vnd.google-apps.folder", null)
    }
