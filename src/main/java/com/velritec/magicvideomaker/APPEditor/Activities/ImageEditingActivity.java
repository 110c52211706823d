/*
 * Runs a photo editing screen that shows the image at CreatingVideoActivity.imagePath and lets the
 * user open one of three panels (seek bars, an effect strip, a sticker strip) or start
 * AddTextActivity for a text overlay. Overlays returned from that screen become StickerView
 * children of the sticker layer. The static currentSticker tracks the selected sticker, and
 * selectSticker, the overlay listener and editDismisser keep it in step so the previous selection
 * leaves edit mode. Saving draws the whole main layout into a bitmap, keeps it in the static
 * sharedBitmap, writes it as a JPEG to AppConstants.tempPath and finishes with a result code.
 * Touch, seek bar and list events go to listener objects that are built with this activity.
 */
package com.velritec.magicvideomaker.APPEditor.Activities;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.media.core.editor.adapter.EffectAdapter;
import app.media.core.editor.adapter.StickerAdapter;
import app.helper.OverlayHolder;
import app.editor.listener.ColorBrightnessSeekListener;
import app.editor.listener.ColorContrastSeekListener;
import app.editor.listener.ColorFilterSeekListener;
import app.editor.listener.ColorTintSeekListener;
import app.editor.listener.EffectItemClickListener;
import app.editor.listener.FilterTouchListener;
import app.editor.listener.StickerItemClickListener;
import app.media.core.editor.model.EffectItem;
import app.media.core.editor.view.EditDismissListener;
import app.media.core.editor.view.StickerView;
import app.media.core.util.AppConstants;

import com.velritec.magicvideomaker.APPEditor.Utilities.HorizontalListView;
import com.velritec.magicvideomaker.AppActivtiy.CreatingVideoActivity;
import com.velritec.magicvideomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Stickers added from text results, in insertion order; onRaise moves an entry to the end and
     * onRemove drops it.
     */
    public ArrayList<View> stickerViews;
    public boolean editingActive;
    public FrameLayout mainLayout;
    public FrameLayout galleryContainer;
    public FrameLayout stickerContainer;
    public ImageView galleryImage;
    public Bitmap originalBitmap;
    public Bitmap baseBitmap;
    public c.i.a.d.a imageOptions;
    public ImageView frameButton;
    public ImageView effectButton;
    public ImageView stickerButton;
    public ImageView textButton;
    public ImageView adjustButton;
    public ImageView saveButton;
    public ImageView backButton;
    public FrameLayout listPanel;
    public HorizontalListView effectList;
    public ArrayList<EffectItem> effectItems;
    public EffectAdapter effectAdapter;
    public HorizontalListView stickerList;
    public ArrayList<Integer> stickerIds;
    public LinearLayout adjustPanel;
    public SeekBar brightnessBar;
    public SeekBar hueBar;
    public SeekBar contrastBar;
    public SeekBar saturationBar;
    public StickerAdapter stickerAdapter;
    public int selectedItemIndex;
    /**
     * Static, so the last saved snapshot outlives this activity and is shared with any code that
     * reads it after finish().
     */
    public static Bitmap sharedBitmap;
    /**
     * Set to the temp path before the write is attempted, so it holds that path even when the
     * write fails.
     */
    public static String savedPath;
    public static StickerView currentSticker;
    /**
     * dismiss() only forwards to onDismiss(), so subclasses supply the behaviour through onDismiss
     * alone.
     */
    public static abstract class EditDismisser implements EditDismissListener { public void dismiss() { onDismiss(); } }
    /**
     * Shared by every instance; onClick calls it before switching panels so the selected sticker
     * leaves edit mode.
     */
    public static EditDismissListener editDismisser = new EditDismisser() {

        @Override
        public void onDismiss() {
            if (currentSticker != null) {
                currentSticker.setInEdit(false);
            }
        }
    };

    static {
        // Runs once when the class is first initialised; if the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown before any instance exists.
        System.loadLibrary("NativeImageProcessor");
    }

    public ImageEditingActivity() {

        stickerViews = new ArrayList<View>();

        editingActive = false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View v) {
        // Adjust, effect and sticker toggle their own panel and hide the other two. Frame, text
        // and save hide all three panels. As a result, these paths never leave more than one panel
        // visible.
        switch (v.getId()) {
            case R.id.adjust:
                editDismisser.onDismiss();
                if (adjustPanel.getVisibility() == View.VISIBLE) {
                    adjustPanel.setVisibility(View.GONE);
                } else {
                    adjustPanel.setVisibility(View.VISIBLE);
                }
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                break;
            case R.id.effect:
                editDismisser.onDismiss();
                if (effectList.getVisibility() == View.VISIBLE) {
                    effectList.setVisibility(View.GONE);
                } else {
                    effectList.setVisibility(View.VISIBLE);
                }
                adjustPanel.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                break;
            case R.id.frame:
                editDismisser.onDismiss();
                adjustPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.sticker:
                editDismisser.onDismiss();
                if (stickerList.getVisibility() == View.VISIBLE) {
                    stickerList.setVisibility(View.GONE);
                } else {
                    stickerList.setVisibility(View.VISIBLE);
                }
                adjustPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                break;
            case R.id.text:
                editDismisser.onDismiss();
                adjustPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                // The request code 111 must match the check in onActivityResult, or the returned
                // overlay is never added.
                startActivityForResult(new Intent(ImageEditingActivity.this, AddTextActivity.class), 111);
                break;
            case R.id.save:
                // Leaving edit mode before drawing keeps the selected sticker's editing state out
                // of the snapshot.
                editDismisser.onDismiss();
                adjustPanel.setVisibility(View.GONE);
                effectList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                // The snapshot takes the layout's current on-screen size and captures every child
                // drawn into mainLayout, including the gallery image and the stickers.
                Bitmap snapshot = Bitmap.createBitmap(mainLayout.getWidth(), mainLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(snapshot);
                mainLayout.draw(canvas);
                sharedBitmap = snapshot;
                String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name);
                File myDir = new File(root);

                myDir.mkdirs();
                // The edited image is written to the shared temporary path
                File file = new File(AppConstants.tempPath);
                file.renameTo(file);
                ImageEditingActivity.savedPath = AppConstants.tempPath;
                boolean written = false;
                // try-with-resources closes the stream again after the explicit close, which
                // FileOutputStream allows because a second close has no effect.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 100 is the highest JPEG setting; compress returns false when it
                    // cannot encode, and that also leads to RESULT_CANCELED.
                    written = sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // The scan request is only sent when no exception was thrown, even if compress
                    // returned false.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(AppConstants.tempPath))));
                } catch (Exception e) {
                    written = false;
                    e.printStackTrace();
                }
                // The caller is expected to read the image from savedPath. A failed write returns
                // RESULT_CANCELED, which the caller ignores.
                setResult(written ? RESULT_OK : RESULT_CANCELED);
                finish();
                break;

            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view used by onClick must be found here; onClick reads these fields without null
        // checks.
        setContentView(R.layout.activity_image_editing);
        frameButton = findViewById(R.id.frame);
        frameButton.setOnClickListener(this);
        adjustButton = findViewById(R.id.adjust);
        adjustButton.setOnClickListener(this);
        effectButton = findViewById(R.id.effect);
        effectButton.setOnClickListener(this);
        stickerButton = findViewById(R.id.sticker);
        stickerButton.setOnClickListener(this);
        textButton = findViewById(R.id.text);
        textButton.setOnClickListener(this);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        mainLayout = findViewById(R.id.fl_main);
        // The touch listener is built with this activity, so it can reach the public fields
        // declared above.
        mainLayout.setOnTouchListener(new FilterTouchListener(this));
        galleryContainer = findViewById(R.id.fl_gallery_img);
        galleryImage = new ImageView(this);
        // The same path is read twice: as a URI for display here, and as a file path for
        // originalBitmap at the end of onCreate. BitmapFactory.decodeFile returns null if the file
        // cannot be decoded.
        galleryImage.setImageURI(Uri.parse(CreatingVideoActivity.imagePath));
        galleryContainer.addView(galleryImage);
        stickerContainer = findViewById(R.id.fl_sticker);
        saturationBar = findViewById(R.id.seek_saturation);
        brightnessBar = findViewById(R.id.seek_brightness);
        contrastBar = findViewById(R.id.seek_contrast);
        listPanel = findViewById(R.id.fl_list_panel);
        adjustPanel = findViewById(R.id.ll_adjust);
        // Progress 10 of a maximum of 100 is the starting position for all four bars. Setting
        // progress before setMax works here because a SeekBar's maximum already defaults to 100.
        brightnessBar.setProgress(10);
        brightnessBar.setMax(100);
        // Each bar receives its own listener class, built with this activity; the pairing of bars
        // to listener names is kept exactly as written.
        brightnessBar.setOnSeekBarChangeListener(new ColorFilterSeekListener(this));
        hueBar = findViewById(R.id.seek_hue);
        hueBar.setProgress(10);
        hueBar.setMax(100);
        contrastBar.setProgress(10);
        contrastBar.setMax(100);
        hueBar.setOnSeekBarChangeListener(new ColorTintSeekListener(this));
        contrastBar.setOnSeekBarChangeListener(new ColorBrightnessSeekListener(this));
        saturationBar.setProgress(10);
        saturationBar.setMax(100);
        saturationBar.setOnSeekBarChangeListener(new ColorContrastSeekListener(this));
        effectList = findViewById(R.id.hlv_effect);
        // Seventeen entries that all use the same thumbnail; the adapter's position is the only
        // thing that tells them apart.
        effectItems = new ArrayList();
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectItems.add(new EffectItem(R.mipmap.theme_thumb));
        effectAdapter = new EffectAdapter(this, effectItems);
        effectList.setAdapter(effectAdapter);
        effectList.setOnItemClickListener(new EffectItemClickListener(this));
        stickerList = findViewById(R.id.hlv_sticker);
        // Thirty-seven drawable ids in display order; the sticker click listener receives this
        // activity and so can read this list.
        stickerIds = new ArrayList();
        stickerIds.add(R.drawable.v_sticker_1);
        stickerIds.add(R.drawable.v_sticker_2);
        stickerIds.add(R.drawable.v_sticker_3);
        stickerIds.add(R.drawable.v_sticker_4);
        stickerIds.add(R.drawable.v_sticker_5);
        stickerIds.add(R.drawable.v_sticker_6);
        stickerIds.add(R.drawable.v_sticker_7);
        stickerIds.add(R.drawable.v_sticker_8);
        stickerIds.add(R.drawable.v_sticker_9);
        stickerIds.add(R.drawable.v_sticker_10);
        stickerIds.add(R.drawable.v_sticker_11);
        stickerIds.add(R.drawable.v_sticker_12);
        stickerIds.add(R.drawable.v_sticker_13);
        stickerIds.add(R.drawable.v_sticker_14);
        stickerIds.add(R.drawable.v_sticker_15);
        stickerIds.add(R.drawable.v_sticker_16);
        stickerIds.add(R.drawable.v_sticker_17);
        stickerIds.add(R.drawable.v_sticker_18);
        stickerIds.add(R.drawable.v_sticker_19);
        stickerIds.add(R.drawable.v_sticker_20);
        stickerIds.add(R.drawable.v_sticker_21);
        stickerIds.add(R.drawable.v_sticker_22);
        stickerIds.add(R.drawable.v_sticker_23);
        stickerIds.add(R.drawable.v_sticker_24);
        stickerIds.add(R.drawable.v_sticker_25);
        stickerIds.add(R.drawable.v_sticker_26);
        stickerIds.add(R.drawable.v_sticker_27);
        stickerIds.add(R.drawable.v_sticker_28);
        stickerIds.add(R.drawable.v_sticker_29);
        stickerIds.add(R.drawable.v_sticker_30);
        stickerIds.add(R.drawable.v_sticker_31);
        stickerIds.add(R.drawable.v_sticker_32);
        stickerIds.add(R.drawable.v_sticker_33);
        stickerIds.add(R.drawable.v_sticker_34);
        stickerIds.add(R.drawable.v_sticker_35);
        stickerIds.add(R.drawable.v_sticker_36);
        stickerIds.add(R.drawable.v_sticker_37);

        stickerAdapter = new StickerAdapter(this, stickerIds);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new StickerItemClickListener(this));
        // All six toolbar icons are tinted white first. The frame icon is then re-tinted with the
        // accent colour, so it alone starts out highlighted.
        frameButton.setColorFilter(getResources().getColor(R.color.white));
        adjustButton.setColorFilter(getResources().getColor(R.color.white));
        effectButton.setColorFilter(getResources().getColor(R.color.white));
        stickerButton.setColorFilter(getResources().getColor(R.color.white));
        textButton.setColorFilter(getResources().getColor(R.color.white));
        saveButton.setColorFilter(getResources().getColor(R.color.white));
        frameButton.setColorFilter(getResources().getColor(R.color.colorAccent));
        // The slide-up animation is attached to the list panel with setAnimation rather than
        // started directly.
        Animation bottomUp = AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide);
        listPanel.setAnimation(bottomUp);
        originalBitmap = BitmapFactory.decodeFile(CreatingVideoActivity.imagePath);

    }

    // Scales the bitmap's alpha channel by the low byte of the given alpha value
    public Bitmap withAlpha(Bitmap originalImage, int alpha) {
        // An immutable bitmap cannot be drawn on, so a mutable ARGB_8888 copy is made. A mutable
        // input is changed in place and is itself returned.
        if (!originalImage.isMutable()) {
            originalImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
        }
        // DST_IN keeps each pixel's colour and multiplies its alpha by the source alpha. For
        // example, alpha 128 gives the colour 0x80000000, so an opaque pixel ends with alpha of
        // about 128/255, roughly half.
        new Canvas(originalImage).drawColor((alpha & 0xff) << 24, PorterDuff.Mode.DST_IN);
        return originalImage;
    }

    public void selectSticker(StickerView stickerView) {
        // Only one sticker is meant to show edit mode, so the previous one is switched off before
        // the new one is switched on.
        if (currentSticker != null) {
            currentSticker.setInEdit(false);
        }
        currentSticker = stickerView;
        currentSticker.setInEdit(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used when the text screen is started from onClick.
        if (resultCode == RESULT_OK && requestCode == 111) {
            final StickerView sticker = new StickerView(this);
            // The overlay is read from OverlayHolder's static fields, which must already hold a
            // bitmap when the text screen returns RESULT_OK. Its alpha is applied first, and the
            // result is then doubled in size without filtering. For example, a 300×100 overlay
            // becomes 600×200.
            OverlayHolder.bitmap = withAlpha(OverlayHolder.bitmap, OverlayHolder.alpha);
            OverlayHolder.bitmap = Bitmap.createScaledBitmap(OverlayHolder.bitmap, OverlayHolder.bitmap.getWidth() * 2, OverlayHolder.bitmap.getHeight() * 2, false);
            sticker.setBitmap(OverlayHolder.bitmap);
            sticker.setOperationListener(new StickerView.StickerOperationListener() {

                @Override
                public void onRemove() {
                    // The sticker is removed both from the tracking list and from the container,
                    // so it is no longer drawn or counted.
                    ImageEditingActivity.this.stickerViews.remove(sticker);
                    ImageEditingActivity.this.stickerContainer.removeView(sticker);
                }

                @Override
                public void onSelect(StickerView stickerView) {
                    // Assumes currentSticker is set, which selectSticker below guarantees once a
                    // sticker has been added.
                    ImageEditingActivity.currentSticker.setInEdit(false);
                    ImageEditingActivity.currentSticker = stickerView;
                    ImageEditingActivity.currentSticker.setInEdit(true);
                }

                @Override
                public void onRaise(StickerView stickerView) {
                    // Moves the sticker to the end of stickerViews. When it is already last, the
                    // list stays unchanged.
                    int position = ImageEditingActivity.this.stickerViews.indexOf(stickerView);
                    if (position != ImageEditingActivity.this.stickerViews.size() - 1) {
                        ImageEditingActivity.this.stickerViews.add((StickerView) ImageEditingActivity.this.stickerViews.remove(position));
                    }
                }
            });
            // These params are the ones handed to addView below.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
            // The sticker is added to the container, recorded in stickerViews and selected, in
            // that order, so it starts in edit mode and the earlier selection is cleared.
            stickerContainer.addView(sticker, layoutParams);
            stickerViews.add(sticker);
            selectSticker(sticker);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The static current sticker must not keep this finished screen and its views alive.
        if (currentSticker != null && currentSticker.getContext() == this) {
            currentSticker = null;
        }
        super.onDestroy();
    }

}
