/*
 * Lets Picasso load images from URIs of the form photo:path by decoding the file at that path.
 */
package brivotix.hiddencameradetector.handler;

import android.graphics.BitmapFactory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

/**
 * Serves "photo:path" requests with the decoded image file.
 */
public class PhotoRequestHandler extends RequestHandler {
    public String SCHEME = "photo";

    @Override
    public boolean canHandleRequest(Request data) {
        return SCHEME.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request data, int networkPolicy) {
        // The bitmap comes straight from decodeFile at full size and is reported as loaded from
        // disk.
        return new Result(BitmapFactory.decodeFile(data.uri.getPath()), Picasso.LoadedFrom.DISK);
    }
}
