/*
 * Lets Picasso load thumbnails for video:path URIs by pulling one frame from the video file with
 * MediaMetadataRetriever.
 */
package brivotix.hiddencameradetector.handler;

import android.media.MediaMetadataRetriever;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/**
 * Serves "video:path" requests with a frame of the video file.
 */
public class VideoRequestHandler extends RequestHandler {
    public String SCHEME = "video";

    @Override
    public boolean canHandleRequest(Request data) {
        return SCHEME.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request data, int networkPolicy) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(data.uri.getPath());
            // getFrameAtTime with no argument leaves the choice of frame to the retriever.
            return new Result(retriever.getFrameAtTime(), Picasso.LoadedFrom.DISK);
        } finally {
            // Released in finally so the retriever is freed even when setDataSource throws.
            retriever.release();
        }
    }
}
