/*
 * Shows one of four hidden-camera safety tip pages, chosen by the shared Glob.safetypos value, and
 * lets the user share a verdict about a typed location. bindview sets this activity as click
 * listener for the back and share views, then fills the title, percentage line and description
 * from fixed strings and string resources. onClick either finishes the activity or builds a new
 * dialog whose checkbox switches a detail message and whose share button sends plain text through
 * a chooser. Glob.safetypos must be set before this activity starts, since it is read only once
 * during onCreate.
 */
package brivotix.hiddencameradetector.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import brivotix.hiddencameradetector.R;
import brivotix.hiddencameradetector.Subfile.Glob;

public class Safety_Description_Activity extends AppCompatActivity implements View.OnClickListener{
    ImageView back;
    TextView safety_name,safety_per,safety_dec;
    LinearLayout share_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety__description_);

        bindview();
    }

    private void bindview() {
        back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(this);
        safety_name = (TextView)findViewById(R.id.safety_name);
        safety_per = (TextView)findViewById(R.id.safety_per);
        safety_dec = (TextView)findViewById(R.id.safety_dec);
        share_result = (LinearLayout)findViewById(R.id.share_result);
        share_result.setOnClickListener(this);

        // Only the values 1 to 4 are handled; any other value leaves all three text views with
        // whatever text the layout gives them.
        if (Glob.safetypos==1)
        {
            safety_name.setText("Bedroom Safety");
            safety_per.setText("POSSIBILITY OF CAM IN BEDROOM IS 15%");
            safety_dec.setText(getResources().getText(R.string.safety_1));

        }
        else if (Glob.safetypos==2)
        {
             safety_name.setText("Bathroom Safety");
            safety_per.setText("POSSIBILITY OF CAM IN BATHROOM IS 12%");
            safety_dec.setText(getResources().getText(R.string.safety_2));

        }
        else if (Glob.safetypos==3)
        {
            safety_name.setText("ChangingRoom Safety");
            safety_per.setText("POSSIBILITY OF CAM IN CHANGINGROOM IS 15%");
            safety_dec.setText(getResources().getText(R.string.safety_3));

        }
        else if (Glob.safetypos==4)
        {
            safety_name.setText("Outside Safety");
            safety_per.setText("OUTSIDE YOU MIGHT BE UNDER CCTV");
            safety_dec.setText(getResources().getText(R.string.safety_4));

        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_result:
                // A fresh dialog is built on every tap; the final locals below are captured by the
                // anonymous listeners, so each dialog's listeners read only that dialog's views.
                final Dialog dialog = new Dialog(Safety_Description_Activity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.location_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                final EditText ed=(EditText)dialog.findViewById(R.id.ed);
                final CheckBox chk_box=(CheckBox)dialog.findViewById(R.id.chk_box);
                final TextView txt_detail=(TextView)dialog.findViewById(R.id.txt_detail);

                Button not=(Button)dialog.findViewById(R.id.not);
                Button share=(Button)dialog.findViewById(R.id.share);
                // txt_detail changes only when the box changes state, and with the box checked its
                // current text is what the share button sends.
                chk_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (compoundButton.isChecked()) {

                            txt_detail.setText("Found camera at this location");

                        } else {
                            txt_detail.setText("This place is safe");
                        }
                    }
                });
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String location=ed.getText().toString();
                        // Three outcomes: an empty location shows a toast whatever the box says; a
                        // location with the box unchecked sends "<location> seems to be safe from
                        // hidden camera"; a location with the box checked sends the detail text,
                        // then a space, then the location, e.g. "Found camera at this location
                        // Hotel lobby".
                        if(location.equals("") || !chk_box.isChecked())
                        {
                            if(!location.equals(""))
                            {
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT,location + " seems to be safe from hidden camera" );
                                startActivity(Intent.createChooser(sharingIntent, "Share using"));

                            }
                            else if(location.equals(""))
                            {
                                Toast.makeText(Safety_Description_Activity.this,"Enter Location To Share",Toast.LENGTH_SHORT).show();

                            }
                        }
                        else {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT,txt_detail.getText().toString()+" " + location );
                            startActivity(Intent.createChooser(sharingIntent, "Share using"));
                        }

                    }
                });
                // Only this button dismisses the dialog; sharing leaves it open behind the
                // chooser.
                not.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

                break;
        }

    }
}
