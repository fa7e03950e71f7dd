/*
 * Shows a live camera preview under a blinking indicator image. onCreate starts an endless fade
 * animation on the image and registers a SurfaceHolder callback, which owns the camera lifecycle.
 * When the surface appears it opens the camera, tries auto flash and fluorescent white balance,
 * rotates the display 90 degrees and binds it to the surface. When the surface changes it starts
 * the preview, and when the surface goes away it stops and releases the camera. The camera lives
 * in a static field, and every failure path here releases it and sets it to null.
 */
package brivotix.hiddencameradetector.Activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

import brivotix.hiddencameradetector.R;
import brivotix.hiddencameradetector.Subfile.CustomFont;

public class ScanInfraredActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by all instances and outlives any one of them; releasing it in
     * surfaceDestroyed is what frees the device for other apps.
     */
    private static Camera mCamera;
    private SurfaceView surface_view;
    SurfaceHolder.Callback sh_callback = null;
    SurfaceHolder.Callback sh_ob = null;
    SurfaceHolder surface_holder = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_infrared);
        CustomFont.overrideFonts(this, findViewById(R.id.parent));
        ImageView blinker = (ImageView)findViewById(R.id.imageView5);
        Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(500); // duration - half a second
        animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        animation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the image will fade back in
        blinker.startAnimation(animation);
        //-------------------------------------------SURFACE VIEW----------------------------------------------------------------------------------------------
        SurfaceView surface_view = (SurfaceView)findViewById(R.id.surfaceView);

        if(surface_holder == null)
        {
            surface_holder = surface_view.getHolder();
        }
        sh_callback = my_callback();
        surface_holder.addCallback(sh_callback);
    }
    private SurfaceHolder.Callback my_callback() {

        return new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

                // Needed because the failure paths in surfaceCreated and surfaceChanged may
                // already have released and cleared the camera.
                if(mCamera != null)
                {
                    mCamera.stopPreview();

                    mCamera.release();

                    mCamera = null;
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                try
                {
                    // Camera.open() with no argument opens the first back-facing camera and throws
                    // a RuntimeException if it is busy, which lands in the outer catch and its
                    // toast.
                    mCamera = Camera.open();

                    Camera.Parameters parameters = mCamera.getParameters();

                    // Each parameter change has its own try, so a device that rejects auto flash
                    // still gets the white balance attempt.
                    try
                    {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                        mCamera.setParameters(parameters);

                    }
                    catch(Exception e)
                    {
                        // Drops the rejected flash mode so it does not fail the next update too.
                        parameters = mCamera.getParameters();
                    }
                    // A rejected white balance is ignored; the preview goes on with whatever
                    // settings were accepted.
                    try
                    {
                        parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_FLUORESCENT);
                        mCamera.setParameters(parameters);
                    }
                    catch(Exception e)
                    {
                    }

                    // Rotates the preview image clockwise by 90 degrees.
                    mCamera.setDisplayOrientation(90);

                    try {

                        mCamera.setPreviewDisplay(holder);

                    } catch (IOException e) {
                        // If binding fails the camera is cleared here, so the later startPreview
                        // in surfaceChanged runs on null; that exception is caught there and shows
                        // the toast.
                        if(mCamera != null)
                        {
                            mCamera.release();
                            mCamera = null;
                        }

                    }

                }catch(Exception e){
                    Toast.makeText(getBaseContext(), "Close other apps that are using camera", Toast.LENGTH_SHORT).show();
                    if(mCamera != null)
                    {
                        mCamera.release();
                        mCamera = null;
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                try
                {
                    // Runs after surfaceCreated has opened and bound the camera.
                    mCamera.startPreview();
                }
                catch (Exception e) {

                    Toast.makeText(getBaseContext(), "Close other apps that are using camera", Toast.LENGTH_SHORT).show();

                    if(mCamera != null)
                    {
                        mCamera.release();
                        mCamera = null;
                    }
                }
            }
        };
    }
}
