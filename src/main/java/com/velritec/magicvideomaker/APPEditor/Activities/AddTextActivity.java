/*
 * Builds the screen for entering and styling text. onCreate binds the views, loads the color
 * arrays, lists the font assets and fills three grids: text colors, fonts and background colors.
 * Each grid and option button gets a listener that receives this activity. The fields are public
 * so those listeners can read and change the views and the state flags. Only the font panel starts
 * visible; the color, background and opacity panels start hidden until their option is tapped.
 */
package com.velritec.magicvideomaker.APPEditor.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.adapter.BgAdapter;
import app.editor.adapter.ColorAdapter;
import app.editor.adapter.FontAdapter;
import app.editor.listener.AlphaSeekListener;
import app.editor.listener.BackgroundColorSelectListener;
import app.editor.listener.ClearTextClickListener;
import app.editor.listener.FirstPanelClickListener;
import app.editor.listener.FontSelectListener;
import app.editor.listener.FourthPanelClickListener;
import app.editor.listener.KeyboardToggleClickListener;
import app.editor.listener.SaveTextClickListener;
import app.editor.listener.SecondPanelClickListener;
import app.editor.listener.ShadowToggleClickListener;
import app.editor.listener.TextColorSelectListener;
import app.editor.listener.ThirdPanelClickListener;
import app.util.TextBuilder;

import com.velritec.magicvideomaker.R;

import java.io.IOException;

@SuppressLint("Range")
public class AddTextActivity extends AppCompatActivity
{
  /**
   * Public so the listener classes built with this activity can reach the views directly.
   */
  public LinearLayout bgContainer;
  public LinearLayout bgOption;
  public ImageView closeButton;
  public LinearLayout colorContainer;
  public GridView colorGridView;
  public LinearLayout colorOption;
  public ImageView doneButton;
  public LinearLayout editTextContainer;
  public GridView fontGridView;
  public LinearLayout fontOption;
  public LinearLayout opacityContainer;
  public LinearLayout opacityOption;
  public GridView bgGridView;
  public SeekBar opacitySeekBar;
  public int[] rainbowColors,
    textColors;
  public LinearLayout shadowOption;
  public ImageView shadowIcon;
  public LinearLayout fontContainer;
  public EditText textEditor;
  public TextView titleView;
  /**
   * Static, so all instances share the list. Each onCreate replaces it with a fresh asset listing
   * before adding the prefix.
   */
  public static String[] fontFiles;
  public static boolean fontListLoaded;

  public boolean fontSelected;
  public int selectedIndex;
  /**
   * Shadow starts off; the shadow toggle listener works from this initial state.
   */
  public boolean shadowOff = true;


  @Override
  public void onCreate( Bundle savedInstanceState )
  {
    super.onCreate( savedInstanceState );
    setContentView( R.layout.activity_add_text );

    closeButton = findViewById( R.id.close );
    closeButton.setOnClickListener( new ClearTextClickListener( AddTextActivity.this ) );

    titleView = findViewById( R.id.titleAddText );
    // Loaded from the assets root, unlike the grid fonts, which sit under the font folder.
    titleView.setTypeface( Typeface.createFromAsset( getAssets(), "JosefinSans-Regular.ttf" ) );

    doneButton = findViewById( R.id.done );
    doneButton.setOnClickListener( new SaveTextClickListener( AddTextActivity.this ) );

    editTextContainer = findViewById( R.id.edittextLL );
    editTextContainer.setOnClickListener( new KeyboardToggleClickListener( AddTextActivity.this ) );

    textEditor = findViewById( R.id.edittext );

    fontOption = findViewById( R.id.text_font );
    colorOption = findViewById( R.id.text_color );
    shadowOption = findViewById( R.id.text_shadow );
    shadowIcon = findViewById( R.id.ic_shadow );
    bgOption = findViewById( R.id.text_bg );
    opacityOption = findViewById( R.id.text_opacity );

    fontContainer = findViewById( R.id.textfontLL );
    colorContainer = findViewById( R.id.textcolorLL );
    bgContainer = findViewById( R.id.textbgLL );
    opacityContainer = findViewById( R.id.textopacityLL );

    fontGridView = findViewById( R.id.fontGV );
    colorGridView = findViewById( R.id.colorGV );
    bgGridView = findViewById( R.id.bgGV );
    opacitySeekBar = findViewById( R.id.seek_opacity );
    opacitySeekBar.setOnSeekBarChangeListener( new AlphaSeekListener( AddTextActivity.this ) );

    // Must come before the adapters below, which read textColors; without it both grids would be
    // given a null array.
    loadColors();

    colorGridView.setAdapter( new ColorAdapter( this, textColors ) );
    colorGridView.setOnItemClickListener( new TextColorSelectListener( AddTextActivity.this ) );

    try {
      // list returns bare file names. The loop below prefixes each with "font/" so the entries
      // become paths relative to the assets root; for example, "a.ttf" becomes "font/a.ttf". If
      // listing throws, the font grid is set up only when the field already held a list.
      AddTextActivity.fontFiles = getAssets().list( "font" );
    } catch ( IOException e ) {
      e.printStackTrace();
    }

    if ( AddTextActivity.fontFiles != null ) {
      for ( int i = 0; i < AddTextActivity.fontFiles.length; i++ ) {
        AddTextActivity.fontFiles[i] = TextBuilder.create( "font/" ).append( AddTextActivity.fontFiles[i] ).toString();
      }

      fontGridView.setAdapter( new FontAdapter( this, AddTextActivity.fontFiles ) );
      fontGridView.setOnItemClickListener( new FontSelectListener( AddTextActivity.this ) );
    }

    bgGridView.setAdapter( new BgAdapter( this, textColors ) );
    bgGridView.setOnItemClickListener( new BackgroundColorSelectListener( AddTextActivity.this ) );

    // The font panel is left as laid out, so it is the one shown first.
    colorContainer.setVisibility( View.GONE );
    bgContainer.setVisibility( View.GONE );
    opacityContainer.setVisibility( View.GONE );

    // Each option button gets its own listener to switch the visible panel or toggle the shadow.
    fontOption.setOnClickListener( new FirstPanelClickListener( AddTextActivity.this ) );
    colorOption.setOnClickListener( new SecondPanelClickListener( AddTextActivity.this ) );
    bgOption.setOnClickListener( new ThirdPanelClickListener( AddTextActivity.this ) );
    shadowOption.setOnClickListener( new ShadowToggleClickListener( AddTextActivity.this ) );
    opacityOption.setOnClickListener( new FourthPanelClickListener( AddTextActivity.this ) );
  }

  /**
   * getCurrentFocus returns null when no view has focus. A new View is used in that case so there
   * is always a view to ask for a window token.
   */
  public static void hideKeyboard( Activity activity )
  {
    InputMethodManager inputMethodManager = ( InputMethodManager ) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
    View focusedView = activity.getCurrentFocus();

    if ( focusedView == null ) {
      focusedView = new View( activity );
    }

    inputMethodManager.hideSoftInputFromWindow( focusedView.getWindowToken(), 0 );
  }

  public void loadColors()
  {
    TypedArray rainbowArray = getApplication().getResources().obtainTypedArray( R.array.rainbow );

    rainbowColors = new int[rainbowArray.length()];

    // getColor returns the fallback 0 for any entry that holds no color.
    for ( int i = 0; i < rainbowArray.length(); i++ ) {
      rainbowColors[i] = rainbowArray.getColor( i, 0 );
    }

    // Recycled only after every entry has been read, since a recycled TypedArray must not be used
    // again.
    rainbowArray.recycle();

    TypedArray textColorArray = getApplication().getResources().obtainTypedArray( R.array.textcolorarr );

    textColors = new int[textColorArray.length()];

    for ( int i = 0; i < textColorArray.length(); i++ ) {
      textColors[i] = textColorArray.getColor( i, 0 );
    }

    textColorArray.recycle();
  }
}
