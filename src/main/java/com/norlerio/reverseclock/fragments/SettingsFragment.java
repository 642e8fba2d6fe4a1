/*
 * Settings screen that loads stored preferences into its switches, spinners and image previews,
 * writes user changes back through SharedPrefHelper, and forwards them to MainActivity so the
 * running clock follows. The clock-type spinner controls a custom panel that is shown only for
 * position 2. In that panel the face and the hour, minute and second hands can each be replaced by
 * a gallery picture, reset to the built-in drawable, or hidden. A picker button records its slot
 * in typeImage, loadGallery checks permissions and launches the picker, and onActivityResult uses
 * that slot to store and preview the chosen file. Apart from that result path, previews are
 * rebuilt from the stored keys by setImagesClock.
 */
package com.norlerio.reverseclock.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import com.norlerio.reverseclock.R;
import com.norlerio.reverseclock.activities.MainActivity;
import com.norlerio.reverseclock.activities.PermissionRequestActivity;
import com.norlerio.reverseclock.adapters.ColorTextAdapter;
import com.norlerio.reverseclock.adapters.TypeClockAdapter;
import com.norlerio.reverseclock.utils.Const;
import com.norlerio.reverseclock.utils.SharedPrefHelper;
import com.norlerio.reverseclock.utils.Utils;

import java.util.Objects;

/**
 * Holds no settings of its own beyond typeImage. Every persisted value lives under
 * SharedPrefHelper string keys such as "type_clock", "color_text" and the per-slot url_image_*,
 * selected_image_* and delete_image_* keys. Booleans are written as "1" or "0".
 */
public class SettingsFragment extends BaseFragment {

    /**
     * Taken from MainActivity's static getInstance. changeTypeClock, setLayoutsDateTime,
     * setColorText and the permission request all go through it, so it must be set before any
     * listener fires.
     */
    private MainActivity mainActivity;

    private TextView textVersion;
    private TextView textPolicy;
    private Spinner spnTypeClock;
    private Spinner spnColorText;
    private SwitchCompat switchContinuous;
    private SwitchCompat switchShowTime;
    private SwitchCompat switchShowDate;

    private LinearLayout layoutCustom;
    private ImageView imageFace;
    private ImageView btnImageFace;
    private ImageView btnImageFaceReset;
    private ImageView btnDeleteImageFace;
    private ImageView imageHour;
    private ImageView btnImageHour;
    private ImageView btnImageHourReset;
    private ImageView btnDeleteImageHour;
    private ImageView imageMinute;
    private ImageView btnImageMinute;
    private ImageView btnImageMinuteReset;
    private ImageView btnDeleteImageMinute;
    private ImageView imageSecond;
    private ImageView btnImageSecond;
    private ImageView btnImageSecondReset;
    private ImageView btnDeleteImageSecond;

    private TypeClockAdapter typeClockAdapter;
    private ColorTextAdapter colorTextAdapter;

    /**
     * Slot the next gallery result is for: 1 face, 2 hour, 3 minute, 4 second. The picker buttons
     * set it just before loadGallery, and onActivityResult reads it. While it is still 0, a result
     * matches no slot, so nothing is stored, but changeTypeClock(2) still runs.
     */
    private int typeImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        mainActivity = MainActivity.getInstance();

        // Must run first: it binds every view field, installs both adapters and attaches all
        // listeners, and everything below dereferences those fields.
        setViewComponents(view);

        textVersion.setText(String.format("%s %s", getString(R.string.txt_version), "1.5"));
        // The privacy text is wrapped in an HTML anchor pointing at url_privacy_policy and
        // converted with Html.fromHtml. LinkMovementMethod is what makes the anchor respond to
        // taps.
        String strPrivacy = "<string name=\"privacy\"><a href=\"" + getString(R.string.url_privacy_policy) + "\">" + getString(R.string.txt_privacy) + "</a></string>";
        textPolicy.setText(Html.fromHtml(strPrivacy));
        textPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        // Defaults are passed as strings: "1" for continuous hands and "0" for time and date. This
        // matches the "1"/"0" form the switch listeners write.
        boolean continuousHands = SharedPrefHelper.getBooleanPreference(getContext(), "show_continuous_hands", "1");
        boolean showTime = SharedPrefHelper.getBooleanPreference(getContext(), "show_time", "0");
        boolean showDate = SharedPrefHelper.getBooleanPreference(getContext(), "show_date", "0");

        switchContinuous.setChecked(continuousHands);
        switchShowTime.setChecked(showTime);
        switchShowDate.setChecked(showDate);

        // The stored value is the spinner position written by the type listener, so it doubles as
        // the index for setSelection. MainActivity is told the type before the spinner is set.
        // Because the listener is already attached, a selection event that reaches it stores the
        // same value back and repeats changeTypeClock and setCustomLayout.
        int index_type_clock = SharedPrefHelper.getIntPreference(getContext(), "type_clock", "0");
        changeTypeClock(index_type_clock);
        spnTypeClock.setSelection(index_type_clock);

        // setSpinnerColorText maps the stored colour back to a position; for example, a stored
        // Color.BLUE selects 3. A value that is none of the eight listed colours leaves the
        // spinner at its current position.
        int color = SharedPrefHelper.getIntPreference(getContext(), "color_text", "-1"); // -1 white
        setSpinnerColorText(color);

        // Position 2 is the custom type, and only then is the image panel made visible.
        setCustomLayout(index_type_clock);

        // Fills all four previews whatever the type, so they are ready if the user later switches
        // to position 2.
        setImagesClock();

        return view;
    }

    /**
     * Receives the result of the picker started by loadImageFromGallery. The target slot comes
     * from typeImage, not from the Intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // A cancelled picker and a result for another request code both end in the "select
            // image" toast. Any exception in this branch ends in the error toast instead. Examples
            // are a null cursor, or a path that fails to decode so that createScaledBitmap gets
            // null and throws.
            if (requestCode == Const.RESULT_LOAD_IMG && resultCode == Activity.RESULT_OK && data != null) {

                Uri selectedImage = data.getData();

                // Only the file-system path column of the picked image is requested, because the
                // path, not the URI, is what gets stored and later decoded with
                // BitmapFactory.decodeFile.
                String[] filePathColumn = { MediaStore.Images.Media.DATA };

                // Closed also when an empty cursor or a missing column throws on the way.
                String picturePath;
                try (Cursor cursor = Objects.requireNonNull(getContext()).getContentResolver().query(selectedImage, filePathColumn, null, null, null)) {
                    // Only the first row is read, since the picked URI names a single image.
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                }

                // Each slot decodes the file, scales it to a fixed 800 by 800 bitmap and shows it.
                // Aspect ratio is not kept, so a 1600 by 800 picture is squeezed to half its
                // width. The path is then stored with selected set to "1" and delete set to "0",
                // so a previously hidden slot becomes visible again.
                if (typeImage == 1) {
                    Bitmap yourSelectedImage = BitmapFactory.decodeFile(picturePath);
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(yourSelectedImage, 800, 800, true);
                    imageFace.setImageBitmap(scaleBitmap);
                    SharedPrefHelper.setSharedPreference("url_image_face", picturePath, getContext());
                    SharedPrefHelper.setSharedPreference("selected_image_face", "1", getContext());
                    SharedPrefHelper.setSharedPreference("delete_image_face", "0", getContext());
                }

                if (typeImage == 2) {
                    Bitmap yourSelectedImage = BitmapFactory.decodeFile(picturePath);
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(yourSelectedImage, 800, 800, true);
                    imageHour.setImageBitmap(scaleBitmap);
                    SharedPrefHelper.setSharedPreference("url_image_hour", picturePath, getContext());
                    SharedPrefHelper.setSharedPreference("selected_image_hour", "1", getContext());
                    SharedPrefHelper.setSharedPreference("delete_image_hour", "0", getContext());
                }

                if (typeImage == 3) {
                    Bitmap yourSelectedImage = BitmapFactory.decodeFile(picturePath);
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(yourSelectedImage, 800, 800, true);
                    imageMinute.setImageBitmap(scaleBitmap);
                    SharedPrefHelper.setSharedPreference("url_image_minute", picturePath, getContext());
                    SharedPrefHelper.setSharedPreference("selected_image_minute", "1", getContext());
                    SharedPrefHelper.setSharedPreference("delete_image_minute", "0", getContext());
                }

                if (typeImage == 4) {
                    Bitmap yourSelectedImage = BitmapFactory.decodeFile(picturePath);
                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(yourSelectedImage, 800, 800, true);
                    imageSecond.setImageBitmap(scaleBitmap);
                    SharedPrefHelper.setSharedPreference("url_image_second", picturePath, getContext());
                    SharedPrefHelper.setSharedPreference("selected_image_second", "1", getContext());
                    SharedPrefHelper.setSharedPreference("delete_image_second", "0", getContext());
                }

                // Switches MainActivity to the custom type, position 2, after a pick. Neither the
                // spinner nor the "type_clock" preference is changed here.
                changeTypeClock(2);

            } else {
                Utils.showToastMessage(getContext(), getString(R.string.text_select_image));
            }
        } catch (Exception e) {
            Utils.showToastMessage(getContext(), getString(R.string.text_error));
        }
    }

    /**
     * Inverse of getColorSpinner, so both switches must list the same colour at the same position;
     * Color.MAGENTA is position 5 in each. Color.WHITE is -1, the default read in onCreateView,
     * and selects position 0.
     */
    private void setSpinnerColorText(int color) {
        switch (color) {
            case Color.BLACK:
                spnColorText.setSelection(1);
                break;
            case Color.MAGENTA:
                spnColorText.setSelection(5);
                break;
            case Color.BLUE:
                spnColorText.setSelection(3);
                break;
            case Color.CYAN:
                spnColorText.setSelection(7);
                break;
            case Color.GRAY:
                spnColorText.setSelection(6);
                break;
            case Color.RED:
                spnColorText.setSelection(2);
                break;
            case Color.YELLOW:
                spnColorText.setSelection(4);
                break;
            case Color.WHITE:
                spnColorText.setSelection(0);
                break;
            default:
                break;
        }
    }

    private void loadImageFromGallery()
    {
        // ACTION_PICK over the external images collection returns a content URI as the result
        // Intent's data, which onActivityResult resolves to a path. onActivityResult only acts on
        // results carrying Const.RESULT_LOAD_IMG.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, Const.RESULT_LOAD_IMG);
    }

    private void setCustomLayout(int position)
    {
        // Showing the panel also refreshes the previews from preferences, so changes stored while
        // it was hidden are reflected.
        if (position == 2) {
            layoutCustom.setVisibility(View.VISIBLE);
            setImagesClock();
        } else {
            layoutCustom.setVisibility(View.GONE);
        }
    }

    /**
     * Looks views up by id in the inflated layout, so it needs the view from onCreateView and must
     * run before any field is used.
     */
    private void setViewComponents(View view)
    {
        textVersion = view.findViewById(R.id.text_version);
        textPolicy = view.findViewById(R.id.text_policy);
        spnTypeClock = view.findViewById(R.id.spinner_type_clock);
        spnColorText = view.findViewById(R.id.spinner_color_text);
        switchContinuous = view.findViewById(R.id.switch_continuous_hands);
        switchShowTime = view.findViewById(R.id.switch_show_time);
        switchShowDate = view.findViewById(R.id.switch_show_date);
        layoutCustom = view.findViewById(R.id.layout_custom);
        imageFace = view.findViewById(R.id.image_face);
        btnImageFace = view.findViewById(R.id.btn_image_face);
        btnImageFaceReset = view.findViewById(R.id.btn_image_face_reset);
        btnDeleteImageFace = view.findViewById(R.id.btn_delete_image_face);
        imageHour = view.findViewById(R.id.image_hour);
        btnImageHour = view.findViewById(R.id.btn_image_hour);
        btnImageHourReset = view.findViewById(R.id.btn_image_hour_reset);
        btnDeleteImageHour = view.findViewById(R.id.btn_delete_image_hour);
        imageMinute = view.findViewById(R.id.image_minute);
        btnImageMinute = view.findViewById(R.id.btn_image_minute);
        btnImageMinuteReset = view.findViewById(R.id.btn_image_minute_reset);
        btnDeleteImageMinute = view.findViewById(R.id.btn_delete_image_minute);
        imageSecond = view.findViewById(R.id.image_second);
        btnImageSecond = view.findViewById(R.id.btn_image_second);
        btnImageSecondReset = view.findViewById(R.id.btn_image_second_reset);
        btnDeleteImageSecond = view.findViewById(R.id.btn_delete_image_second);

        // SRC_ATOP tints the spinner background with the theme text colour while keeping the
        // drawable's shape.
        spnTypeClock.getBackground().setColorFilter(getResources().getColor(R.color.mp_theme_dark_blue_text, null), PorterDuff.Mode.SRC_ATOP);
        // Rows come from the type_clock string array, so array order defines positions. Position 2
        // must stay the custom type that setCustomLayout and onActivityResult rely on.
        String[] clocks = getResources().getStringArray(R.array.type_clock);
        typeClockAdapter = new TypeClockAdapter(getContext(), clocks);
        spnTypeClock.setAdapter(typeClockAdapter);

        spnColorText.getBackground().setColorFilter(getResources().getColor(R.color.mp_theme_dark_blue_text, null), PorterDuff.Mode.SRC_ATOP);
        // The positions of this adapter are the ones getColorSpinner and setSpinnerColorText
        // translate, so reordering the color_text array means updating both switches.
        String[] colors = getResources().getStringArray(R.array.color_text);
        colorTextAdapter = new ColorTextAdapter(getContext(), colors);
        spnColorText.setAdapter(colorTextAdapter);

        // Listeners are attached before onCreateView sets the controls. The spinner listeners can
        // therefore see those programmatic selections, but the switch listeners do not, because
        // setChecked triggers no click.
        setListeners();
    }

    private void setListeners()
    {
        spnTypeClock.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                // On selecting a spinner item
                typeClockAdapter.setSelectedPosition(position);
                // The position is stored as a decimal string, so 2 becomes "2". It is read back
                // with getIntPreference in onCreateView and in the reset and delete handlers.
                SharedPrefHelper.setSharedPreference("type_clock", position + "", getContext());
                changeTypeClock(position);
                setCustomLayout(position);
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        spnColorText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                // On selecting a spinner item
                colorTextAdapter.setSelectedPosition(position);
                // Stores the colour value, not the position, so position 3 stores Color.BLUE's int
                // as a string. MainActivity.setColorText is then called with no argument.
                SharedPrefHelper.setSharedPreference("color_text", getColorSpinner(position) + "", getContext());
                setColorText();
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        switchContinuous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the preference is written; unlike the time and date switches, MainActivity
                // is not notified.
                SharedPrefHelper.setSharedPreference("show_continuous_hands", (switchContinuous.isChecked() ? "1" : "0"), getContext());
            }
        });

        switchShowTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefHelper.setSharedPreference("show_time", (switchShowTime.isChecked() ? "1" : "0"), getContext());
                setLayoutsDateTime();
            }
        });

        switchShowDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefHelper.setSharedPreference("show_date", (switchShowDate.isChecked() ? "1" : "0"), getContext());
                setLayoutsDateTime();
            }
        });

        btnImageFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot must be recorded before loadGallery, because the result arrives later
                // in onActivityResult carrying only the request code.
                typeImage = 1;
                loadGallery();
            }
        });

        btnImageFaceReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset writes an empty path and a cleared delete flag, so setImage falls back to
                // the built-in drawable. The selected_image_face key is not written here.
                SharedPrefHelper.setSharedPreference("url_image_face", "", getContext());
                SharedPrefHelper.setSharedPreference("delete_image_face", "0", getContext());
                setImagesClock();

                // The current type is re-read from preferences and sent to MainActivity again
                // after the image keys change. The same pattern follows every reset and delete
                // handler below.
                int index_type_clock = SharedPrefHelper.getIntPreference(getContext(), "type_clock", "0");
                changeTypeClock(index_type_clock);
            }
        });

        btnDeleteImageFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefHelper.setSharedPreference("url_image_face", "", getContext());
                // Delete sets the flag, so setImage shows ic_transparent without looking at any
                // path.
                SharedPrefHelper.setSharedPreference("delete_image_face", "1", getContext());
                setImagesClock();

                int index_type_clock = SharedPrefHelper.getIntPreference(getContext(), "type_clock", "0");
                changeTypeClock(index_type_clock);
            }
        });

        btnImageHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeImage = 2;
                loadGallery();
            }
        });

        btnImageHourReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefHelper.setSharedPreference("url_image_hour", "", getContext());
                SharedPrefHelper.setSharedPreference("delete_image_hour", "0", getContext());
                setImagesClock();

                int index_type_clock = SharedPrefHelper.getIntPreference(getContext(), "type_clock", "0");
                changeTypeClock(index_type_clock);
            }
        });

        btnDeleteImageHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefHelper.setSharedPreference("url_image_hour", "", getContext());
                SharedPrefHelper.setSharedPreference("delete_image_hour", "1", getContext());
                setImagesClock();

                int index_type_clock = SharedPrefHelper.getIntPreference(getContext(), "type_clock", "0");
                changeTypeClock(index_type_clock);
            }
        });

        btnImageMinute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeImage = 3;
                loadGallery();
            }
        });

        btnImageMinuteReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefHelper.setSharedPreference("url_image_minute", "", getContext());
                SharedPrefHelper.setSharedPreference("delete_image_minute", "0", getContext());
                setImagesClock();

                int index_type_clock = SharedPrefHelper.getIntPreference(getContext(), "type_clock", "0");
                changeTypeClock(index_type_clock);
            }
        });

        btnDeleteImageMinute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefHelper.setSharedPreference("url_image_minute", "", getContext());
                SharedPrefHelper.setSharedPreference("delete_image_minute", "1", getContext());
                setImagesClock();

                int index_type_clock = SharedPrefHelper.getIntPreference(getContext(), "type_clock", "0");
                changeTypeClock(index_type_clock);
            }
        });

        btnImageSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeImage = 4;
                loadGallery();
            }
        });

        btnDeleteImageSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefHelper.setSharedPreference("url_image_second", "", getContext());
                SharedPrefHelper.setSharedPreference("delete_image_second", "1", getContext());
                setImagesClock();

                int index_type_clock = SharedPrefHelper.getIntPreference(getContext(), "type_clock", "0");
                changeTypeClock(index_type_clock);
            }
        });

        btnImageSecondReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefHelper.setSharedPreference("url_image_second", "", getContext());
                SharedPrefHelper.setSharedPreference("delete_image_second", "0", getContext());
                setImagesClock();

                int index_type_clock = SharedPrefHelper.getIntPreference(getContext(), "type_clock", "0");
                changeTypeClock(index_type_clock);
            }
        });
    }

    private void loadGallery() {
        // Without the permissions, only the request is shown and the picker is not launched from
        // this call.
        if (!PermissionRequestActivity.havePermissions(getContext())) {
            PermissionRequestActivity.showPermissionRequest(mainActivity, mainActivity.getIntent());
        } else {
            loadImageFromGallery();
        }
    }

    /**
     * Rebuilds all four previews from stored preferences alone, so it can be called after any
     * image key changes.
     */
    private void setImagesClock() {

        // The empty string default means no picture, and setImage treats it like a file that fails
        // to decode.
        String url_face = SharedPrefHelper.getStringPreference(getContext(), "url_image_face", "");
        String url_hour = SharedPrefHelper.getStringPreference(getContext(), "url_image_hour", "");
        String url_minute = SharedPrefHelper.getStringPreference(getContext(), "url_image_minute", "");
        String url_second = SharedPrefHelper.getStringPreference(getContext(), "url_image_second", "");

        // Delete flags default to "0", so a slot that has never been touched shows its built-in
        // drawable.
        boolean delete_face = SharedPrefHelper.getBooleanPreference(getContext(), "delete_image_face", "0");
        boolean delete_hour = SharedPrefHelper.getBooleanPreference(getContext(), "delete_image_hour", "0");
        boolean delete_minute = SharedPrefHelper.getBooleanPreference(getContext(), "delete_image_minute", "0");
        boolean delete_second = SharedPrefHelper.getBooleanPreference(getContext(), "delete_image_second", "0");

        // Each slot's fallback drawable is the built-in face or hand that reset restores.
        setImage(imageFace, url_face, R.drawable.clock_face_float, delete_face);
        setImage(imageHour, url_hour, R.drawable.hand_hour_float, delete_hour);
        setImage(imageMinute, url_minute, R.drawable.hand_minute_float, delete_minute);
        setImage(imageSecond, url_second, R.drawable.hand_second_float, delete_second);
    }

    /**
     * Precedence is delete flag first, then a stored path that still decodes, then the built-in
     * drawable. Reset clears both the path and the flag, which brings back resId. Delete clears the
     * path and sets the flag, which shows ic_transparent.
     */
    private void setImage(ImageView imageView, String url, int resId, boolean delete) {
        // A picked file that was since moved or deleted decodes to null.
        Bitmap bitmap = delete || url.equals("") ? null : BitmapFactory.decodeFile(url);
        if (delete) {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_transparent, null));
        } else if (bitmap != null) {
            // Uses the same 800 by 800 scaling as onActivityResult, so a preview looks the same
            // whether it was just picked or reloaded from its stored path.
            imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, 800, 800, true));
        } else {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), resId, null));
        }
    }

    /**
     * Thin forwarders to MainActivity, and each one needs mainActivity to have been set in
     * onCreateView.
     */
    private void changeTypeClock(int position) {
        mainActivity.changeTypeClock(position);
    }

    private void setLayoutsDateTime() {
        mainActivity.setLayoutsDateTime();
    }

    private void setColorText() {
        mainActivity.setColorText();
    }

    /**
     * Position 0 and any unlisted position fall through to Color.WHITE; for example, 9 gives
     * white, which setSpinnerColorText then maps to 0. Position 7 is Color.CYAN.
     */
    private int getColorSpinner(int position) {
        int color;
        switch (position) {
            case 1: // Black
                color = Color.BLACK;
                break;
            case 2: // Red
                color = Color.RED;
                break;
            case 3: // Blue
                color = Color.BLUE;
                break;
            case 4: // Yellow
                color = Color.YELLOW;
                break;
            case 5: // Purple
                color = Color.MAGENTA;
                break;
            case 6: // Gray
                color = Color.GRAY;
                break;
            case 7:
                color = Color.CYAN;
                break;
            default: // White
                color = Color.WHITE;
                break;
        }
        return color;
    }
}
