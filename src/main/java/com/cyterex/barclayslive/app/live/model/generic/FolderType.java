package com.cyterex.barclayslive.app.live.model.generic;

/** The storage folders of the app's files: their names are the folders' names. */
public enum FolderType {
    DEFAULT, CACHE, LOCAL_CACHE, DOWNLOADS, OFFLINE, PUBLICATIONS, UNZIPPED
}
