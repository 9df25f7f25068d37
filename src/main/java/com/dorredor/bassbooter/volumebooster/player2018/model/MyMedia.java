/*
 * Reads the device's music library from the MediaStore into Song objects and finds album artwork
 * for them. getAllListSong runs one query over external audio, keeps only rows flagged as music,
 * and sorts them by title. It maps each row to a Song whose image URI comes from getAlbumartURI.
 * The other two helpers check artwork in different ways: one decodes the album-art stream, the
 * other reads a picture embedded in the audio file itself.
 */
package com.dorredor.bassbooter.volumebooster.player2018.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.util.ArrayList;

public class MyMedia {

    private Context context;
    private ContentResolver contentResolver;

    public MyMedia(Context context) {
        this.context = context;
        contentResolver = context.getContentResolver();
    }

    public ArrayList<Song> getAllListSong() {
        ArrayList<Song> listSong = new ArrayList<>();
        Cursor musicCursor = null;
        Song song;
        String[] projection = new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID};
        try {
            // Any exception from the query, such as missing storage permission, leaves the cursor
            // null, and the method returns an empty list.
            musicCursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE + " ASC");
        } catch (Exception e) {

        }
        if (musicCursor != null) {
            // moveToFirst is false for zero rows, which also yields an empty list but still closes
            // the cursor.
            if (musicCursor.moveToFirst()) {
                do {
                    song = new Song();
                    long id = musicCursor.getLong(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    String artis = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    long time = musicCursor.getLong(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    String data = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    String name = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    String album = musicCursor.getString(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    long idAlbum = musicCursor.getLong(musicCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                    // The URI is built whether or not artwork exists for that album.
                    song.setUriImage(getAlbumartURI(idAlbum).toString());
                    song.setDuration(time);
                    song.setArctis(artis);
                    song.setData(data);
                    // The title comes from DISPLAY_NAME, the file name, although rows were sorted
                    // by the TITLE column.
                    song.setTitle(name);
                    song.setId(id);

                    song.setAlbum(album);
                    song.setIdAlbum(idAlbum);
                    listSong.add(song);
                } while (musicCursor.moveToNext());
            }
            musicCursor.close();
        }

        return listSong;
    }

    public static Uri getAlbumartURI(Long albumId) {
        // Appends the id as the last path segment, so album 12 gives the albumart URI ending in
        // /12; nothing is opened or checked.
        Uri artworkUri = Uri.parse("content://media/external/audio/albumart");
        return ContentUris.withAppendedId(artworkUri, albumId);
    }

    public static Uri getAlbumartURI1(Context context, Long albumId) {
        // Returns the URI only when the file opens and decodes to a bitmap, and otherwise returns
        // null.
        Bitmap thumbnail = null;
        Uri artworkUri = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        try {
            artworkUri = ContentUris.withAppendedId(Uri
                    .parse("content://media/external/audio/albumart"), albumId);
            ParcelFileDescriptor pfd = context.getContentResolver()
                    .openFileDescriptor(artworkUri, "r");

            if (pfd != null) {
                thumbnail = BitmapFactory.decodeFileDescriptor(
                        pfd.getFileDescriptor(), null, options);
                pfd.close();
            }
        } catch (Error ee) {
            thumbnail = null;
        } catch (Exception e) {
            thumbnail = null;
        }

        // The bitmap is decoded only to prove the artwork is readable, then dropped.
        if (thumbnail == null) {
            return null;
        } else {
            return artworkUri;
        }
    }


    /**
     * Returns the raw bytes of the picture embedded in the file at uri, or null when there is none
     * or the source cannot be opened.
     */
    public static byte[] getAlbumart(String uri, Context context) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        byte[] imgByte = null;
        try {
            mediaMetadataRetriever.setDataSource(context, Uri.parse(uri));
            imgByte = mediaMetadataRetriever.getEmbeddedPicture();
        } catch (Exception e) {
        }
        try {
            // Release runs even when reading failed, because the first try swallows its exception.
            mediaMetadataRetriever.release();
        } catch (Exception e) {
        }
        return imgByte;
    }
}
