/*
 * Shows a dialog where the user types text, picks one of fifteen fonts from a spinner and sends
 * the result back to the editor through the AddText callback. Both constructors inflate the same
 * layout and route the done, cancel and colour-swatch clicks to onClick. Both fill the spinner
 * with SpinnerAdapter, whose rows preview each font in its own typeface. The second constructor
 * also restores a given colour, text and font, and calls setFont last, when the spinner and edit
 * field already exist. setTextureArr and SpinnerTextureAdapter are standalone helpers for filling
 * a TextView's glyphs with a tiled drawable and for listing texture names.
 */
package com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.R;
import com.oblaro.Photoframe.MissYouPhotoFrame.Photo.frame.activity.ChristmasEditorActivity;

public class TextDialog extends Dialog implements android.view.View.OnClickListener {

    public Button positive;
    public Button negative;
    public Context context;
    Spinner font;
    EditText edit_new_text;
    TextView color;
    /**
     * Colour returned by the done button. The first constructor sets a fixed default and the
     * second takes the caller's value; the swatch only displays it.
     */
    int _color;
    ChristmasEditorActivity.AddText _interface;
    /**
     * selected_font starts as "NexaLight", which is not in fonatarr. Unless a spinner pick or the
     * second constructor replaces it, that name is returned unchanged and no typeface branch
     * matches it.
     */
    String _text, selected_font = "NexaLight", selected_texture;
    /**
     * Index 0 is a prompt that selection ignores, and indices 1 to 15 each map to one Utils
     * typeface getter. The listener, setFont and SpinnerAdapter all compare against these same
     * indices, so reordering the array changes all three mappings together.
     */
    String[] fonatarr = {"Select font", "Circle Of Love", "Evelyns Heart", "Filxgirl", "Hearts Normal", "Heather","Jean Sun Ho Bold", "Kiss Me Quick", "Love Letters", "Piny", "Queen Leela", "Romentic", "Times", "Valentine", "Vanessas Valentine", "Word Soft Love"};

    /**
     * Texture labels, shown as plain text only when passed to SpinnerTextureAdapter.
     */
    String[] texturearry = {"NONE", "CHEETAH", "GREENCUP", "CONGRUENTOUTLINE", "NEWYEAR", "TREEBARK", "OLDMAP", "CONGRUENTPENTAGON", "FLOWER1","FLOWER2","PATTERN1","PATTERN2", "PATTERN3", "PATTERN4", "PATTERN5", "PATTERN6"};

    /**
     * Builds the dialog for new text: text seeds the edit field, and in receives the done and
     * colour callbacks.
     */
    public TextDialog(Context context, String text, ChristmasEditorActivity.AddText in) {
        super(context, R.style.Theme_custom_Dialog);
        this.context = context;
        _interface = in;
        // The title feature must be requested before setContentView; Android throws if a window
        // feature is requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);

        // A transparent window background lets only the layout's own drawn shape show around the
        // dialog.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.shantacluse_text_dialog);
        positive = this.findViewById(R.id.btn_done);
        positive.setOnClickListener(this);
        negative = this.findViewById(R.id.btn_cancel);
        negative.setOnClickListener(this);
        font = findViewById(R.id.spn_font);
        edit_new_text = findViewById(R.id.edt_text);

        // Limit the input to two lines by dropping the last typed character
        edit_new_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // getLayout is null until the field has been laid out, for example when setText
                // runs at the end of this constructor, so the limit is not enforced then.
                if (edit_new_text.getLayout() != null) {
                    if (edit_new_text.getLayout().getLineCount() > 2) {
                        // This removes the last character of the whole text, which is the typed
                        // one only when typing at the end. Deleting edits the Editable and
                        // re-enters this watcher, so each pass removes one more character while
                        // the layout still reports more than two lines.
                        edit_new_text.getText().delete(edit_new_text.getText().length() - 1, edit_new_text.getText().length());
                    }
                }

            }
        });

        // Each row is drawn by SpinnerAdapter.getCustomView, so every font name appears in its own
        // typeface.
        font.setAdapter(new SpinnerAdapter(context, R.layout.menu_item, fonatarr, "Sample Text"));
        font.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the "Select font" prompt at position 0, including the spinner's
                // initial callback, leaves selected_font as it was.
                if (!(fonatarr[position].equalsIgnoreCase(fonatarr[0]))) {
                    selected_font = fonatarr[position];
                }
                // These are independent ifs on distinct names, so at most one matches. For
                // example, position 8 stores "Love Letters" and only the fonatarr[8] branch
                // applies GetLoveLetters.
                if (selected_font.equalsIgnoreCase(fonatarr[1])) {
                    edit_new_text.setTypeface(Utils.GetCircleOfLove(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[2])) {
                    edit_new_text.setTypeface(Utils.GetEvelynsHeart(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[3])) {
                    edit_new_text.setTypeface(Utils.GetFilxGirl(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[4])) {
                    edit_new_text.setTypeface(Utils.GetHeartsNormal(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[5])) {
                    edit_new_text.setTypeface(Utils.GetHeather(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[6])) {
                    edit_new_text.setTypeface(Utils.GetJeanSunHoBold(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[7])) {
                    edit_new_text.setTypeface(Utils.GetKissMeQuick(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[8])) {
                    edit_new_text.setTypeface(Utils.GetLoveLetters(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[9])) {
                    edit_new_text.setTypeface(Utils.GetPiny(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[10])) {
                    edit_new_text.setTypeface(Utils.GetQueenLeela(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[11])) {
                    edit_new_text.setTypeface(Utils.GetRomentic(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[12])) {
                    edit_new_text.setTypeface(Utils.GetTimes(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[13])) {
                    edit_new_text.setTypeface(Utils.GetValentine(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[14])) {
                    edit_new_text.setTypeface(Utils.GetVanessasValentine(getContext()));
                }
                if (selected_font.equalsIgnoreCase(fonatarr[15])) {
                    edit_new_text.setTypeface(Utils.GetWordSoftLove(getContext()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        color = findViewById(R.id.tv_color);
        color.setOnClickListener(this);


        // Default text colour as an opaque ARGB int. It is painted onto the swatch so the swatch
        // shows what done will return.
        _color = 0xff4488cc;
        // The swatch background may be a ShapeDrawable or a GradientDrawable, depending on the
        // layout. Each takes its colour differently, and any other drawable type is left
        // untouched.
        Drawable background = color.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(_color);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(_color);
        }

        // Runs after the watcher is attached, but at this point getLayout is still null, so long
        // seeded text is not trimmed here.
        edit_new_text.setText(text);


    }

    /**
     * Reopens the dialog with a given text colour, text and font name. No TextWatcher is added
     * here, so the two-line limit applies only to dialogs built by the first constructor.
     */
    public TextDialog(Context context, ChristmasEditorActivity.AddText in, int textColor, String text, String selected_font) {

        super(context, R.style.Theme_custom_Dialog);
        _interface = in;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.shantacluse_text_dialog);

        // Store the incoming state first; the click handlers read _color and selected_font when
        // the dialog closes.
        _color = textColor;
        _text = text;
        this.selected_font = selected_font;

        edit_new_text = findViewById(R.id.edt_text);
        positive = this.findViewById(R.id.btn_done);
        positive.setOnClickListener(this);
        negative = this.findViewById(R.id.btn_cancel);
        negative.setOnClickListener(this);
        font = findViewById(R.id.spn_font);
        font.setAdapter(new SpinnerAdapter(context, R.layout.menu_item, fonatarr, "Sample Text"));
        font.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!(fonatarr[position].equalsIgnoreCase(fonatarr[0]))) {
                    // The qualifier is needed because the constructor parameter selected_font
                    // shadows the field. Without it, the parameter would be read, and assigning a
                    // captured parameter inside this anonymous class would not compile.
                    TextDialog.this.selected_font = fonatarr[position];
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[1])) {
                    edit_new_text.setTypeface(Utils.GetCircleOfLove(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[2])) {
                    edit_new_text.setTypeface(Utils.GetEvelynsHeart(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[3])) {
                    edit_new_text.setTypeface(Utils.GetFilxGirl(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[4])) {
                    edit_new_text.setTypeface(Utils.GetHeartsNormal(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[5])) {
                    edit_new_text.setTypeface(Utils.GetHeather(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[6])) {
                    edit_new_text.setTypeface(Utils.GetJeanSunHoBold(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[7])) {
                    edit_new_text.setTypeface(Utils.GetKissMeQuick(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[8])) {
                    edit_new_text.setTypeface(Utils.GetLoveLetters(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[9])) {
                    edit_new_text.setTypeface(Utils.GetPiny(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[10])) {
                    edit_new_text.setTypeface(Utils.GetQueenLeela(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[11])) {
                    edit_new_text.setTypeface(Utils.GetRomentic(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[12])) {
                    edit_new_text.setTypeface(Utils.GetTimes(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[13])) {
                    edit_new_text.setTypeface(Utils.GetValentine(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[14])) {
                    edit_new_text.setTypeface(Utils.GetVanessasValentine(getContext()));
                }
                if (TextDialog.this.selected_font.equalsIgnoreCase(fonatarr[15])) {
                    edit_new_text.setTypeface(Utils.GetWordSoftLove(getContext()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        color = findViewById(R.id.tv_color);
        color.setOnClickListener(this);
        // Same two drawable types as in the first constructor, but coloured with the caller's
        // textColor.
        Drawable background = color.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(textColor);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(textColor);
        }
        // Sets back the same drawable object, which was already recoloured in place above.
        color.setBackground(background);

        edit_new_text.setText(text);
        edit_new_text.setTextColor(textColor);
        // Called after the adapter is set, so setSelection has items to select. A name matching no
        // entry leaves the spinner on the prompt and the edit field in its default typeface.
        setFont(selected_font);
    }

    /**
     * Maps a font name, ignoring case, to both a spinner position and a typeface. For example,
     * "times" selects position 12 and applies GetTimes. Selecting a position also triggers the
     * spinner listener, which applies the same typeface again.
     */
    private void setFont(String selected_font) {

        if (selected_font.equalsIgnoreCase(fonatarr[1])) {
            font.setSelection(1);
            edit_new_text.setTypeface(Utils.GetCircleOfLove(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[2])) {
            font.setSelection(2);
            edit_new_text.setTypeface(Utils.GetEvelynsHeart(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[3])) {
            font.setSelection(3);
            edit_new_text.setTypeface(Utils.GetFilxGirl(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[4])) {
            font.setSelection(4);
            edit_new_text.setTypeface(Utils.GetHeartsNormal(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[5])) {
            font.setSelection(5);
            edit_new_text.setTypeface(Utils.GetHeather(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[6])) {
            font.setSelection(6);
            edit_new_text.setTypeface(Utils.GetJeanSunHoBold(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[7])) {
            font.setSelection(7);
            edit_new_text.setTypeface(Utils.GetKissMeQuick(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[8])) {
            font.setSelection(8);
            edit_new_text.setTypeface(Utils.GetLoveLetters(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[9])) {
            font.setSelection(9);
            edit_new_text.setTypeface(Utils.GetPiny(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[10])) {
            font.setSelection(10);
            edit_new_text.setTypeface(Utils.GetQueenLeela(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[11])) {
            font.setSelection(11);
            edit_new_text.setTypeface(Utils.GetRomentic(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[12])) {
            font.setSelection(12);
            edit_new_text.setTypeface(Utils.GetTimes(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[13])) {
            font.setSelection(13);
            edit_new_text.setTypeface(Utils.GetValentine(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[14])) {
            font.setSelection(14);
            edit_new_text.setTypeface(Utils.GetVanessasValentine(getContext()));
        }
        if (selected_font.equalsIgnoreCase(fonatarr[15])) {
            font.setSelection(15);
            edit_new_text.setTypeface(Utils.GetWordSoftLove(getContext()));
        }

    }
    /**
     * The trimmed length is what rejects empty or space-only input: "   " trims to length 0, so
     * done shows an error instead of closing.
     */
    private boolean isValid() {
        return edit_new_text.getText().toString() != null && edit_new_text.getText().toString().trim().length() > 0;
    }
    /**
     * Dispatches by comparing the clicked view's identity with the three stored views.
     */
    @Override
    public void onClick(View view) {
        if (view == positive) {
            if (isValid()) {
                String str = edit_new_text.getText().toString();
                // The dialog is dismissed before setTextview runs, so the callback sees it already
                // closed. On invalid input the dialog stays open and the error is shown on the
                // field.
                dismiss();
                _interface.setTextview(str, _color, selected_font, selected_texture);
            } else edit_new_text.setError("Please enter text.");
        }

        if (view == negative) {
            this.dismiss();
        }

        // The swatch closes this dialog and passes the current text and font to selectcolor; the
        // colour itself is not passed. Those two values match the text and font parameters of the
        // second constructor.
        if (view == color) {
            dismiss();
            _interface.selectcolor(edit_new_text.getText().toString(), selected_font);
        }
    }


    /**
     * This is an inner class so it can call the enclosing Dialog's getLayoutInflater and read
     * fonatarr.
     */
    public class SpinnerAdapter extends ArrayAdapter<String> {
        String text, fontArr[];

        public SpinnerAdapter(Context context, int resource, String[] fontArr, String text) {
            super(context, resource, fontArr);
            this.text = text;
            this.fontArr = fontArr;
        }

        /**
         * The dropdown list and the closed spinner share one renderer, so the chosen font also
         * shows in its own typeface.
         */
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not reused.
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.menu_item, parent, false);
            TextView tv = row.findViewById(R.id.text_spn);
            tv.setText(fontArr[position]);
            // Matching is by name against fonatarr, not by position. Any entry whose name is not
            // one of the fifteen fonts, such as "Select font", keeps the layout's default
            // typeface.
            if (fontArr[position].equalsIgnoreCase(fonatarr[1])) {
                tv.setTypeface(Utils.GetCircleOfLove(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[2])) {
                tv.setTypeface(Utils.GetEvelynsHeart(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[3])) {
                tv.setTypeface(Utils.GetFilxGirl(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[4])) {
                tv.setTypeface(Utils.GetHeartsNormal(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[5])) {
                tv.setTypeface(Utils.GetHeather(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[6])) {
                tv.setTypeface(Utils.GetJeanSunHoBold(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[7])) {
                tv.setTypeface(Utils.GetKissMeQuick(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[8])) {
                tv.setTypeface(Utils.GetLoveLetters(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[9])) {
                tv.setTypeface(Utils.GetPiny(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[10])) {
                tv.setTypeface(Utils.GetQueenLeela(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[11])) {
                tv.setTypeface(Utils.GetRomentic(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[12])) {
                tv.setTypeface(Utils.GetTimes(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[13])) {
                tv.setTypeface(Utils.GetValentine(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[14])) {
                tv.setTypeface(Utils.GetVanessasValentine(getContext()));
            }
            if (fontArr[position].equalsIgnoreCase(fonatarr[15])) {
                tv.setTypeface(Utils.GetWordSoftLove(getContext()));
            }
            return row;
        }
    }

    /**
     * Decodes the drawable resource to a bitmap and wraps it in a shader set on the TextView's
     * paint, so the glyphs are filled with the image instead of a flat colour. Being static, it
     * needs no dialog instance.
     */
    public static void setTextureArr(Context context, TextView textView, int resource) {

        // REPEAT on both axes tiles the bitmap, so text larger than the image is still covered.
        BitmapShader shader = new BitmapShader(BitmapFactory.decodeResource(context.getResources(),
                resource), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        textView.getPaint().setShader(shader);
    }

    /**
     * Same structure as SpinnerAdapter, but rows show only the texture name as plain text, with no
     * preview of the texture.
     */
    public class SpinnerTextureAdapter extends ArrayAdapter<String> {
        String text, textureArr[];

        public SpinnerTextureAdapter(Context context, int resource, String[] textureArr, String text) {
            super(context, resource, textureArr);
            this.text = text;
            this.textureArr = textureArr;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        /**
         * Inflates a fresh menu_item row for each position and sets its label from textureArr,
         * leaving the typeface unchanged.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.menu_item, parent, false);
            TextView tv = row.findViewById(R.id.text_spn);
            tv.setText(textureArr[position]);
            return row;
        }
    }
}
