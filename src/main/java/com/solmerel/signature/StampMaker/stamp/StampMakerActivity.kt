/*
 * Runs the stamp editor screen. It binds the layout's tool buttons, option rows and sliders to a
 * StampView and its list of stamps (stampsToDraw), and routes edits through the
 * StampSettingsViewModel. Selection callbacks from the view decide which option row and tool
 * button are shown, and the color callbacks write into whichever stamp the view model holds as
 * selected. Stamps are saved as JSON with positions and sizes divided by a clamped screen width,
 * and multiplied back on load. For export, the view is drawn into bitmaps, optionally with a
 * texture cut out, and handed to a bottom sheet.
 */
package com.solmerel.signature.StampMaker.stamp

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.util.Base64
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ActivityHelper
import app.common.AppSettings
import app.editor2.SelreVioListener
import app.editor2.PolygonStamp
import app.editor2.SavePdfTask
import app.editor2.SavePngTask
import app.editor2.ShadowStyle
import app.editor2.StampActivityHandler
import app.editor2.StampAdapter
import app.editor2.StampActionHandler
import app.editor2.StampAsset
import app.editor2.StampCheckedListener
import app.editor2.StampEditSliderListener
import app.editor2.StampImage
import app.editor2.StampMakerAlignListener
import app.editor2.StampMakerClickListener
import app.editor2.StampTransformSliderListener
import app.editor2.StampUiUpdater
import app.editor2.TextToSpeechFragment
import app.editor2.ToolButtonClickListener
import app.gradient.GradientSwatch
import com.solmerel.signature.R
import com.solmerel.signature.StampMaker.stamp.SaveTemplate.StampCollection
import com.solmerel.signature.StampMaker.stamp.SaveTemplate.StampWrapper
import app.signature2.SignatureEditSheet
import com.solmerel.signature.StampMaker.stamp.bottomsheets.StampTextBottomSheetFragment
import com.fairapps.signaturemakerpros.stamp.SerializableStampCircle
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.slider.Slider
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.stamp.maker.creator.stamp.Stamp
import selrevio.ColorPickerSheet
import drawables.VectorDrawableTinter
import shapes.CircleStamp
import stampeditor.LayersTouchCallback
import stampeditor.StampSettingsViewModel
import cydevan.FontViewModel
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Implements StampView.StampSelectionListener and SelreVioListener, so the view's selection
 * callbacks and the color sheet's callbacks all end up in this activity. Nearly every lateinit
 * view field below is assigned in onCreate before any listener can fire, so touching one before
 * onCreate throws UninitializedPropertyAccessException.
 */
class StampMakerActivity : AppCompatActivity(), StampView.StampSelectionListener, SelreVioListener {
    /**
     * Index of the text stamp whose options were opened, or -1 for none. onStampOptions sets it,
     * onStampDeselected resets it, and showTextEditor passes it to the text sheet.
     */
    private var selectedIndex = -1
    lateinit var strokeTextButton: CustomToolButton
    lateinit var stampsRecyclerView: RecyclerView
    lateinit var stampsByCategory: List<StampAsset>
    lateinit var stampAdapter: StampAdapter
    /**
     * Kept so toggleLayersPanel can detach the previous helper before it attaches a new one for
     * each fresh layers adapter.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    var stampCategory: StampAsset? = null
    var modified: Boolean = false

    /** Whether the text being added goes round a circle (set by the two add-text tools). */
    @JvmField var isRoundedText: Boolean = false

    /**
     * Shows only the assets whose category matches, ignoring case. For example, category "Round"
     * keeps assets tagged "round" or "ROUND". lowercase() uses the root locale, so the result does
     * not depend on the device language. If nothing matches, the adapter gets an empty list.
     * stampsByCategory and stampAdapter must both be set first, or this throws.
     */
    fun filterStampsByCategory(category: String) {
        val filtered = stampsByCategory.filter { stamp ->
            stamp.category.lowercase() == category.lowercase()
        }
        stampAdapter.setStamps(filtered)
    }


    lateinit var layersRecyclerView: RecyclerView

    /**
     * Adapter for the layers panel, taken from this package's StampAdapter. This is a different
     * class from the app.editor2.StampAdapter held in stampAdapter. It is rebuilt every time the
     * panel is opened.
     */
    lateinit var layersAdapter: com.solmerel.signature.StampMaker.stamp.StampAdapter
    companion object {
        @JvmStatic
        fun saveJsonToFile(context: Context, jsonString: String, fileName: String) {
            try {
                // MODE_PRIVATE replaces any existing file of that name rather than appending. use
                // closes the stream even if write or flush throws.
                context.openFileOutput(fileName, Context.MODE_PRIVATE).use { stream ->
                    stream.write(jsonString.toByteArray(Charsets.UTF_8))
                    stream.flush()
                }
                Log.d("SaveJson", "JSON saved successfully to internal storage.")
            } catch (e: IOException) {
                e.printStackTrace()
                Log.e("SaveJson", "Error saving JSON: " + e.message)
            }
        }

        const val initialValue = 0
    }

    /**
     * This shared instance writes and reads the outer StampCollection. Each stamp's own payload is
     * converted with a fresh Gson created inside the loops.
     */
    val gson = Gson()
    /**
     * Request code that onActivityResult treats as a PNG save target.
     */
    val saveRequestCode = 1
    lateinit var layersPreview : LinearLayout
    lateinit var toolsRow : RelativeLayout
    lateinit var closeLayerButton: Button
    @JvmField val exportRequestCode = 2


    // Initialize the ViewModel
    val sessionViewModel: FontViewModel by viewModels()



    // Reference to the StampView
    lateinit var stampView: StampView
    private lateinit var previewImage: ImageView

    // Tool buttons
    lateinit var selectStampsToolButton: CustomToolButton
    lateinit var selectStampsTemplateToolButton: CustomToolButton
    lateinit var backgroundColorPicker: CustomToolButton


    // Add tool buttons
    lateinit var addTextToolButton: CustomToolButton
    lateinit var addRoundedTextToolButton: CustomToolButton
    lateinit var addCircleToolButton: CustomToolButton
    lateinit var addRectangleToolButton: CustomToolButton
    lateinit var addOvalToolButton: CustomToolButton


    lateinit var addPolygonButton: CustomToolButton
    lateinit var addLogoToolButton: CustomToolButton
    lateinit var addShapeToolButton: CustomToolButton
    lateinit var textColorPicker: CustomToolButton

    // Text manipulation buttons
    lateinit var textCurveDirectionButton : CustomToolButton
    lateinit var textSpacingButton : CustomToolButton
    lateinit var textSizeButton : CustomToolButton
    lateinit var textRadiusButton : CustomToolButton
    lateinit var rotateTextButton : CustomToolButton
    lateinit var textFontButton : CustomToolButton
    lateinit var circleAlphaButton : CustomToolButton
    lateinit var  circleStrokeColor: CustomToolButton
    lateinit var  circleStroke: CustomToolButton
    lateinit var  circleFillColor: CustomToolButton
    lateinit var  circleRadius: CustomToolButton
    lateinit var  circleLineBreak: CustomToolButton
    lateinit var  circleShadow: CustomToolButton
    lateinit var  rectangleStroke: CustomToolButton
    lateinit var  rectangleStrokeColor: CustomToolButton
    lateinit var  rectangleRadius: CustomToolButton
    lateinit var  rectangleHeight: CustomToolButton
    lateinit var  rectangleLineBreak: CustomToolButton
    lateinit var  rectangleCorner: CustomToolButton
    lateinit var  rectangleFillColor: CustomToolButton
    lateinit var  rectangleShadow: CustomToolButton
    lateinit var  rectangleRotate: CustomToolButton
    lateinit var  rectangleAlpha: CustomToolButton

    lateinit var polygonStrokeButton: CustomToolButton
    lateinit var polygonSideButton: CustomToolButton
    lateinit var polygonSideCornerButton: CustomToolButton
    lateinit var polygonRadiusButton: CustomToolButton
    lateinit var polygonRotateButton: CustomToolButton
    lateinit var polygonStrokeColorButton: CustomToolButton
    lateinit var polygonFillColorButton: CustomToolButton

    lateinit var polygonAlignButton: CustomToolButton

    lateinit var polygonLineBreakButton: CustomToolButton
    lateinit var polygonShadowButton: CustomToolButton
    lateinit var polygonAlpha: CustomToolButton

    lateinit var imageWidth: CustomToolButton
    lateinit var imageShadow: CustomToolButton
    lateinit var imageAlpha: CustomToolButton
    lateinit var imageRotate: CustomToolButton
    lateinit var imageFillColor: CustomToolButton

    lateinit var underlineTextButton: CustomToolButton
    lateinit var strikeThroughTextButton: CustomToolButton
    lateinit var italicTextButton: CustomToolButton
    lateinit var boldTextButton: CustomToolButton
    lateinit var shadowTextButton: CustomToolButton
    lateinit var circleSelectionOptionsRow: LinearLayout
    lateinit var layoutAlignment : LinearLayout
    lateinit var rectangleSelectionOptionsRow: LinearLayout
    lateinit var rectangleSelectionOptionsRow1: LinearLayout
    lateinit var polygonSelectionOptionsRow: LinearLayout

    lateinit var circleStrokeSlider: Slider
    lateinit var circleRadiusSlider: Slider
    lateinit var rectangleHeightSlider: Slider
    lateinit var rectangleStrokeSlider: Slider
    lateinit var rectangleCornerSlider: Slider
    lateinit var rectangleRadiusSlider: Slider
    lateinit var rectangleRotationSlider: Slider
    lateinit var rectangleAlphaSlider: Slider
    lateinit var rectangleLineBreakSlider: Slider
    lateinit var imageWidthSlider: Slider
    lateinit var imageRotateSlider: Slider
    lateinit var imageAlphaSlider: Slider

    lateinit var circleAlphaSlider: Slider

    lateinit var dottedRadiusSlider: Slider
    lateinit var dottedPolygonSlider: Slider
    lateinit var polygonAlphaSlider: Slider
    lateinit var polygonSideCornerSlider: Slider
    lateinit var polygonRadiusSlider: Slider
    lateinit var polygonRotationSlider: Slider
    lateinit var polygonStrokeSlider: Slider
    lateinit var polygonSideCountSlider: Slider

    lateinit var selectionOptionsRow: LinearLayout

    lateinit var textRotateSlider: Slider
    lateinit var textSpacingSlider: Slider
    lateinit var textSizeSlider: Slider
    lateinit var textRadiusSlider: Slider
    lateinit var textArcSlider: Slider
    lateinit var switchTextCurveDirection: MaterialSwitch
    lateinit var overlapButton : LinearLayout
    lateinit var imagelayout: ImageView




    // Initialize the ViewModel
    @get:JvmName("stampViewModelDelegate")
    private val stampViewModel: StampSettingsViewModel by viewModels()

    /**
     * Every slider setup follows the same pattern: fix the range, clear any listeners already
     * attached so a repeated call does not stack handlers, then attach one listener built with its
     * own kind number and this activity. Stroke width here runs from 0 to 100.
     */
    fun setupCircleStrokeSlider() {
        circleStrokeSlider.valueFrom = 0f
        circleStrokeSlider.valueTo = 100f
        circleStrokeSlider.clearOnChangeListeners()
        circleStrokeSlider.addOnChangeListener(StampEditSliderListener(1, this))
    }

    /**
     * The 0 to 255 range matches the 8-bit alpha range used by Android paints and colors.
     */
    fun setupCircleAlphaSlider() {
        circleAlphaSlider.valueFrom = 0f
        circleAlphaSlider.valueTo = 255f
        circleAlphaSlider.clearOnChangeListeners()
        circleAlphaSlider.addOnChangeListener(StampEditSliderListener(5, this))
    }

    fun setupRectangleStrokeSlider() {
        rectangleStrokeSlider.valueFrom = 0f
        rectangleStrokeSlider.valueTo = 100f
        rectangleStrokeSlider.clearOnChangeListeners()
        rectangleStrokeSlider.addOnChangeListener(StampEditSliderListener(3, this))
    }

    /**
     * The minimum of 3 keeps a rectangle from collapsing to nothing. doOnLayout runs the block at
     * once if the view is already laid out, and otherwise after its next layout. Until then,
     * valueTo keeps the value from the layout file.
     */
    fun setupRectangleHeightSlider() {
        rectangleHeightSlider.valueFrom = 3f
        // The upper bound follows the stamp view's height once the view has been laid out.
        stampView.doOnLayout { rectangleHeightSlider.valueTo = stampView.height.toFloat() }
        rectangleHeightSlider.clearOnChangeListeners()
        rectangleHeightSlider.addOnChangeListener(StampEditSliderListener(6, this))
    }



    /**
     * Same lower bound of 3 as the height slider. The maximum becomes the full view width. For
     * example, a 1080-pixel-wide view lets this go up to 1080.
     */
    fun setupRectangleRadiusSlider() {
        rectangleRadiusSlider.valueFrom = 3f
        stampView.doOnLayout { rectangleRadiusSlider.valueTo = stampView.width.toFloat() }
        // The upper bound follows the stamp view's width once the view has been laid out.
        rectangleRadiusSlider.clearOnChangeListeners()
        rectangleRadiusSlider.addOnChangeListener(StampEditSliderListener(9, this))
    }
    /**
     * Corner value range of 0 to 100, wired to the edit listener with kind 8. The side-count
     * slider also uses number 8, but with the transform listener class, so the two do not collide.
     */
    fun setupPolygonSideCornerSlider() {
        polygonSideCornerSlider.valueFrom = 0f
        polygonSideCornerSlider.valueTo = 100.0f
        polygonSideCornerSlider.clearOnChangeListeners()
        polygonSideCornerSlider.addOnChangeListener(StampEditSliderListener(8, this))

    }


    /**
     * Starts at 3 because a polygon needs at least three sides. The slider is float-valued, so any
     * rounding to whole sides happens in the listener.
     */
    fun setupPolygonSideCountSlider() {
        polygonSideCountSlider.valueFrom = 3f
        polygonSideCountSlider.valueTo = 100.0f
        polygonSideCountSlider.clearOnChangeListeners()
        polygonSideCountSlider.addOnChangeListener(StampTransformSliderListener(8, this))
    }


    /**
     * The maximum is half the view width, so a centred polygon can just reach the edges. For
     * example, a 1080-pixel view gives a maximum of 540.
     */
    fun setupPolygonRadiusSlider() {
        polygonRadiusSlider.valueFrom = 3f
        stampView.doOnLayout { polygonRadiusSlider.valueTo = stampView.width / 2f }
        polygonRadiusSlider.clearOnChangeListeners()
        polygonRadiusSlider.addOnChangeListener(StampEditSliderListener(4, this))
    }

    /**
     * Rotation in degrees, 0 to 360, wired to the transform listener with kind 4. Only onCreate
     * calls this, once.
     */
    private fun setupPolygonRotationSlider() {
        polygonRotationSlider.valueFrom = 0f
        polygonRotationSlider.valueTo = 360f
        polygonRotationSlider.addOnChangeListener(StampTransformSliderListener(4, this))

    }

    fun setupPolygonStrokeSlider() {
        polygonStrokeSlider.valueFrom = 0f
        polygonStrokeSlider.valueTo = 100f
        polygonStrokeSlider.clearOnChangeListeners()
        polygonStrokeSlider.addOnChangeListener(StampTransformSliderListener(7, this))

    }

    /**
     * Width runs from 50 up to 10 pixels less than the view width once it is laid out. For
     * example, a 1080-pixel view allows 50 to 1070.
     */
    fun setupImageWidthSlider() {
        imageWidthSlider.valueFrom = 50f
        stampView.doOnLayout { imageWidthSlider.valueTo = stampView.width.toFloat() - 10 }
        imageWidthSlider.clearOnChangeListeners()
        imageWidthSlider.addOnChangeListener(StampEditSliderListener(2, this))
    }

    /**
     * Range of 0 to 360, wired to the transform listener with kind 1. onCreate calls it a single
     * time.
     */
    fun setupDottedRadiusSlider() {
        dottedRadiusSlider.valueFrom = 0f
        dottedRadiusSlider.valueTo = 360f
        dottedRadiusSlider.addOnChangeListener(StampTransformSliderListener(1,  this       ))

    }

    fun setupDottedPolygonSlider() {
        dottedPolygonSlider.valueFrom = 0f
        dottedPolygonSlider.valueTo = 360f
        dottedPolygonSlider.clearOnChangeListeners()
        dottedPolygonSlider.addOnChangeListener(StampTransformSliderListener(11, this))
    }
    /**
     * Image opacity uses the same 0 to 255 alpha range as the shape alpha sliders.
     */
    fun setupImageAlphaSlider() {
        imageAlphaSlider.valueFrom = 0f
        imageAlphaSlider.valueTo = 255f
        imageAlphaSlider.clearOnChangeListeners()
        imageAlphaSlider.addOnChangeListener(StampTransformSliderListener(5, this))

    }
    fun setupImageRotateSlider() {
        imageRotateSlider.valueFrom = 0f
        imageRotateSlider.valueTo = 360f
        imageRotateSlider.clearOnChangeListeners()
        imageRotateSlider.addOnChangeListener(StampEditSliderListener(7, this))

    }



    /**
     * Gives a CustomToolButton its icon and label, and attaches a click listener that receives the
     * isSecondary flag, this activity and the button itself. Every tool button in onCreate goes
     * through here.
     */
    private fun setupToolButton(
        button: CustomToolButton,
        drawableId: Int,
        text: String,
        isSecondary: Boolean
    ) {
        button.setImage(ContextCompat.getDrawable(this, drawableId))
        button.setText(text)
        button.setOnClickListener(ToolButtonClickListener(isSecondary, this, button))
    }

    /**
     * Builds the export sheet and gives it two snapshots of the stamp view. signBitmap may have
     * the texture cut out of it, while pdfBitmap is always a plain drawing. The sheet also gets
     * the view itself.
     */
    fun showExportSheet() {

        // Selection is cleared and the view redrawn before drawing, so both snapshots are taken
        // with no stamp selected.
        onStampDeselected()
        stampView.selectedStampIndex = null
        stampView.invalidate()
        // Inside apply, this is the sheet, so both tasks receive the activity and the sheet they
        // belong to.
        val bottomSheetFragment = SignatureEditSheet().apply {
            // Set both jobs as listeners
            savePngTask = SavePngTask(this@StampMakerActivity, this)
            dismissCallback = SavePdfTask(this@StampMakerActivity, this)
        }

        val stampWidth = stampView.width
        val stampHeight = stampView.height
        // createBitmap defaults to ARGB_8888. Bitmap creation throws if the view's width or height
        // is still 0, so this needs a laid-out view.
        var expectedStampBitmap = createBitmap(stampWidth, stampHeight)
        val stampCanvas = Canvas(expectedStampBitmap)
        stampView.draw(stampCanvas)
        // The LiveData value is checked against true, so a null value is treated the same as false
        // and leaves the snapshot plain.
        if (stampView.istexture.value == true) {

            val textureBitmap = BitmapFactory.decodeResource(stampView.resources, R.drawable.texture)

            // Tile the texture over the whole stamp area
            val textureShader = BitmapShader(
                textureBitmap,
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
            )

            // The texture layer is the same size as the snapshot, so the two line up pixel for
            // pixel when composited.
            val textureWidth = expectedStampBitmap.width
            val textureHeight = expectedStampBitmap.height
            val texturedBackground = createBitmap(textureWidth, textureHeight)
            val textureCanvas = Canvas(texturedBackground)
            val texturePaint = Paint().apply { shader = textureShader }
            textureCanvas.drawRect(
                0f, 0f, textureWidth.toFloat(), textureHeight.toFloat(), texturePaint
            )

            val resultBitmap = createBitmap(textureWidth, textureHeight)
            val resultCanvas = Canvas(resultBitmap)
            val paint = Paint()

            // Draw the stamp itself
            resultCanvas.drawBitmap(expectedStampBitmap, 0f, 0f, paint)

            // Cut the texture pattern out of the stamp (DST_OUT)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            // With DST_OUT, each stamp pixel keeps its alpha times one minus the texture's alpha.
            // An opaque texture pixel (alpha 255) erases the stamp there, a transparent one (alpha
            // 0) leaves it, and alpha 128 leaves about half.
            resultCanvas.drawBitmap(texturedBackground, 0f, 0f, paint)
            paint.xfermode = null

            // From here on, the textured result replaces the plain snapshot, but only for
            // signBitmap.
            expectedStampBitmap = resultBitmap
        }

        // Second, untextured drawing of the same view, used as the PDF image whether or not
        // texture is on.
        val stampBitmap = createBitmap(stampView.width, stampView.height)
        val canvas = Canvas(stampBitmap)
        stampView.draw(canvas)

        bottomSheetFragment.signBitmap = expectedStampBitmap
        bottomSheetFragment.pdfBitmap = stampBitmap
        bottomSheetFragment.stampView = stampView
        bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
    }




    /**
     * Hides every slider first, so none stays visible under the color sheet.
     */
    fun showStampOptionsSheet() {
        hideAllSliders()
        val bottomSheetFragment = ColorPickerSheet()
        bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
    }

    /**
     * Puts a new StampText built from the string alone into the view model, then opens the text
     * sheet with the current selectedIndex under a fixed tag.
     */
    fun showTextEditor(text: String) {
        val stampText = StampText(text)
        stampViewModel.selectedText.value = stampText

        val bottomSheetFragment = StampTextBottomSheetFragment(selectedIndex, this)
        bottomSheetFragment.show(
            supportFragmentManager,
            "com.solmerel.signature.StampMaker.stamp.bottomsheets.StampTextBottomSheetFragment"
        )
    }


    /**
     * Switches between the layers panel and the tools row. Opening the panel builds a new adapter
     * over the view's live stamp list, so the order shown reflects the current drawing order.
     */
    fun toggleLayersPanel() {
        if (layersPreview.visibility == View.GONE) {
            // Show layers panel and hide tools
            layersPreview.visibility = View.VISIBLE
            toolsRow.visibility = View.GONE

            // -1 stands for no selection when the view has no selected index.
            val selectedIndex = stampView.selectedStampIndex ?: -1
            // Setup layers adapter
            val drawerList = stampView.stampsToDraw
            // The adapter gets the view's own list object and an action handler tied to this
            // activity, so reordering in the panel works on the same list the view draws.
            layersAdapter = com.solmerel.signature.StampMaker.stamp.StampAdapter(this,stampView,drawerList,selectedIndex, StampActionHandler(this))

            // Setup RecyclerView
            layersRecyclerView.layoutManager = LinearLayoutManager(this)
            layersRecyclerView.adapter = layersAdapter

            // Setup drag and drop functionality
            val callback =
                LayersTouchCallback(layersAdapter)
            // Detaching the old helper also removes its item decoration. Without this step, the
            // old drag handling would stay active next to the new one.
            itemTouchHelper?.attachToRecyclerView(null)
            // The touch helper is an item decoration too, so the divider is counted before it is attached.
            val dividerItemDecoration = DividerItemDecoration(layersRecyclerView.context, LinearLayoutManager.VERTICAL)
            // The first time the panel opens, the count is 0 and the divider is added. On later
            // openings the old helper is already detached, so the count is 1 and no second divider
            // is added.
            if (layersRecyclerView.itemDecorationCount == 0) {
                layersRecyclerView.addItemDecoration(dividerItemDecoration)
            }
            itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper?.attachToRecyclerView(layersRecyclerView)
        } else {
            // Hide layers panel and show tools
            layersPreview.visibility = View.GONE
            toolsRow.visibility = View.VISIBLE
        }
    }

    /**
     * Called by the view when a stamp is selected, and once from onCreate after loading a file. It
     * picks the option row matching the stamp's type, pushes that stamp into the view model and
     * highlights the tool button for that type. With no selected index it only clears the tool
     * buttons.
     */
    override fun onStampSelected() {
        // All buttons are cleared first, so only the button for the new selection ends up
        // highlighted.
        deselectAllToolButtons()
        val index = stampView.selectedStampIndex
        if(index!=null) {

            val stamp = stampView.stampsToDraw[index]
            // The alignment row is shown for every stamp type.
            layoutAlignment.visibility = View.VISIBLE

            // The type checks are tried in order, and the first match decides the row. A stamp of
            // none of these types still gets the alignment row but no option row.
            if (stamp is StampText) {
                // Select corresponding tool button
                if (stamp.isRounded) {
                    addRoundedTextToolButton.setSelectedState(true)
                } else {
                    addTextToolButton.setSelectedState(true)

                }
                // Show selection options row for text stamps
                selectionOptionsRow.visibility = View.VISIBLE
                circleSelectionOptionsRow.visibility = View.GONE
                polygonSelectionOptionsRow.visibility = View.GONE
                rectangleSelectionOptionsRow.visibility = View.GONE
                rectangleSelectionOptionsRow1.visibility = View.GONE
                // The view model is only updated when the view reports a selected text. A null
                // leaves the previous value in place.
                val text = stampView.selectedText
                if (text != null) {
                    getStampViewModel().selectedText.value = text
                }
                // Curved text also gets the radius and curve-direction buttons. Straight text
                // hides both, along with the curve switch. The text branch shows the tools row but
                // does not hide the layers panel, unlike the other branches.
                if (text != null && text.isRounded) {
                textColorPicker.visibility = View.VISIBLE
                rotateTextButton.visibility = View.VISIBLE
                textSpacingButton.visibility = View.VISIBLE
                textSizeButton.visibility = View.VISIBLE
                textRadiusButton.visibility = View.VISIBLE
                textCurveDirectionButton.visibility = View.VISIBLE

                } else {
                    // Handle case for non-rounded text
                    textColorPicker.visibility = View.VISIBLE
                    rotateTextButton.visibility = View.VISIBLE
                    textSpacingButton.visibility =View.VISIBLE
                    textSizeButton.visibility = View.VISIBLE
                    textRadiusButton.visibility = View.GONE
                    textCurveDirectionButton.visibility = View.GONE
                    switchTextCurveDirection.visibility = View.GONE
                }

                showToolsRow()

            } else if (stamp is CircleStamp) {
                circleSelectionOptionsRow.visibility = View.VISIBLE
                selectionOptionsRow.visibility = View.GONE
                rectangleSelectionOptionsRow.visibility = View.GONE
                rectangleSelectionOptionsRow1.visibility = View.GONE
                polygonSelectionOptionsRow.visibility = View.GONE
                val circleStamp = stampView.selectedCircle
                if (circleStamp != null) {
                    getStampViewModel().selectedCircle.value = circleStamp
                }

                showToolsRow()
                hideLayersPreview()
                addShapeToolButton.setSelectedState(true)

            } else if (stamp is StampRectangle) {
                rectangleSelectionOptionsRow.visibility = View.VISIBLE
                circleSelectionOptionsRow.visibility = View.GONE
                selectionOptionsRow.visibility = View.GONE
                polygonSelectionOptionsRow.visibility = View.GONE
                rectangleSelectionOptionsRow1.visibility = View.GONE

                val rectangle = stampView.selectedRectangle
                if (rectangle != null) {
                    getStampViewModel().selectedRectangle.value = rectangle
                }

                showToolsRow()
                hideLayersPreview()
                addShapeToolButton.setSelectedState(true)
            } else if (stamp is StampImage) {
                rectangleSelectionOptionsRow1.visibility = View.VISIBLE
                rectangleSelectionOptionsRow.visibility = View.GONE
                circleSelectionOptionsRow.visibility = View.GONE
                polygonSelectionOptionsRow.visibility = View.GONE
                selectionOptionsRow.visibility = View.GONE
                val image = stampView.selectedImage
                if (image != null) {
                    getStampViewModel().selectedImage.value = image
                }
                showToolsRow()

                hideLayersPreview()
                addLogoToolButton.setSelectedState(true)
            } else if (stamp is PolygonStamp) {
                polygonSelectionOptionsRow.visibility = View.VISIBLE
                rectangleSelectionOptionsRow.visibility = View.GONE
                circleSelectionOptionsRow.visibility = View.GONE
                selectionOptionsRow.visibility = View.GONE
                rectangleSelectionOptionsRow1.visibility = View.GONE
                val polygonStamp = stampView.selectedPolygon
                if (polygonStamp != null) {
                    getStampViewModel().selectedPolygon.value = polygonStamp
                }
                showToolsRow()
                hideLayersPreview()
                addShapeToolButton.setSelectedState(true)

            }
        }
    }



    /**
     * Reset action of the color sheet. The background is checked first: it gets 0, which as an
     * ARGB color is fully transparent. Otherwise selected text goes back to black.
     */
    override fun onClearClicked() {
        if (backgroundColorPicker.iconView.isSelected) {
            stampViewModel.backgroundColor.value = 0
        } else if (textColorPicker.iconView.isSelected) {
            val text =getStampViewModel().selectedText.value
            text?.let {
                // Both the stored color and the fill paint are set, and the layout is rebuilt so
                // the change shows. Putting the same object back into the LiveData notifies its
                // observers.
                text.color = Color.BLACK
                text.fillPaint.color = Color.BLACK
                StampText.updateLayout(text)
                getStampViewModel().selectedText.value = text
            }
        }
    }
    /**
     * Uses the same color for whichever color button is currently selected, checking them in a
     * fixed order. The first match wins and the rest are skipped. If no color button is selected,
     * the color is dropped. Each branch edits the selected stamp in place, then writes it back to
     * its LiveData, because setting a value notifies observers even when it is the same object.
     */
    override fun onColorChanged(color: Int) {
        if (backgroundColorPicker.iconView.isSelected) {
            stampViewModel.backgroundColor.value = color
            // The background button's icon is tinted in two named paths, so the button itself
            // shows the chosen color.
            val tinter = VectorDrawableTinter(this, R.drawable.background_color_24)
            tinter.setPathColor(color, "fill1")
            tinter.setPathColor(color, "fill2")
            val dra = tinter.build()
            backgroundColorPicker.setImage(dra)
        }
        else if (textColorPicker.iconView.isSelected) {
            val text =getStampViewModel().selectedText.value
            text?.let {
                text.color = color
                text.fillPaint.color = color
                StampText.updateLayout(text)
                getStampViewModel().selectedText.value = text
            }
        }
        else if (circleFillColor.iconView.isSelected) {
            val circle = getStampViewModel().selectedCircle.value
            circle?.let {
                it.color = color
                // Picking a fill color also turns filling on. Otherwise a stamp that was only
                // stroked would not show the new color.
                it.isFilled = true
                getStampViewModel().selectedCircle.value = it
            }
        }
        else if (circleStrokeColor.iconView.isSelected) {
            val circle = getStampViewModel().selectedCircle.value
            circle?.let {
                it.strokeColor = color
                getStampViewModel().selectedCircle.value = it
            }
        }
        else if (rectangleStrokeColor.iconView.isSelected) {
            val text =getStampViewModel().selectedRectangle.value
            text?.let {
                it.setStrokeColor(color)
                getStampViewModel().selectedRectangle.value = text
            }
        }
        else if (rectangleFillColor.iconView.isSelected) {
            val text =getStampViewModel().selectedRectangle.value
            text?.let {
                it.setColor(color)
                // Rectangles use setter methods instead of properties. fill() is called after
                // setColor, so the new color is drawn as a fill.
                it.fill()
                getStampViewModel().selectedRectangle.value = text
            }
        }
        else if (imageFillColor.iconView.isSelected) {
            val text =getStampViewModel().selectedImage.value
            text?.let {
                it.color = color
                getStampViewModel().selectedImage.value = text
            }
        }
        else if (polygonStrokeColorButton.iconView.isSelected) {
            val text =getStampViewModel().selectedPolygon.value
            text?.let {
                it.strokeColor = color
                getStampViewModel().selectedPolygon.value = text
            }
        }
        else if (polygonFillColorButton.iconView.isSelected) {
            val text =getStampViewModel().selectedPolygon.value
            text?.let {
                it.color = color
                it.isFilled = true
                getStampViewModel().selectedPolygon.value = text
            }
        }
    }


    /**
     * Both add a circle through the stamp view with a radius of half the width less 40; the oval
     * one passes true.
     */
    fun addCircleStamp() {
        // The width is divided as an integer before the float conversion. A 1081-pixel view gives
        // 540 - 40 = 500, the same as a 1080-pixel view.
        stampView.addCircle((stampView.width / 2).toFloat() - 40, false)

    }

    fun addOvalStamp() {
        stampView.addCircle((stampView.width / 2).toFloat() - 40, true)

    }

    /**
     * Adds a gray, unfilled hexagon at the view's centre with a 6-pixel black stroke, selects it
     * and redraws. The local named strokeWidth is passed as the radius. For example, a 1000 by 800
     * view puts centre (500, 400) and radius 460.
     */
    fun addPolygonStamp() {
        val strokeWidth = (stampView.width / 2).toFloat() - 40
        val radius1 = (stampView.width / 2).toFloat()
        val position = PointF(radius1, (stampView.height / 2).toFloat())
        val circle = PolygonStamp(
            position,
            "${stampView.stampsToDraw.size + 1} - Polygon",
            fillColor = Color.GRAY,
            strokeColor = Color.BLACK,
            radius = strokeWidth,
            strokeWidth = 6f,
            sides = 6,
            strokeDotted = 0f,
            strokeDottedSpace = 0f,
            radius1 = 0f,
            isFilled = false,
            isStokeDotted = false,
            alpha = 255f,
            shadow = ShadowStyle(),
            context = stampView.context,
            rotation = 0f
        )
        // The new stamp becomes the last item, so its index is size minus one. The listener set in
        // onCreate, which is this activity, then shows the matching options. The !! throws if the
        // listener has not been set yet.
        stampView.stampsToDraw.add(circle)
        stampView.selectedStampIndex = stampView.stampsToDraw.size - 1
        stampView.onStampSelectedListener!!.onStampSelected()
        stampView.invalidate()
    }

    /**
     * Adds a gray, unfilled rectangle centred in the view and selects it. Width is half the view
     * width less 40, and height is half the view height less 40. For example, a 1000 by 800 view
     * gives 460 by 360.
     */
    fun addRectangleStamp() {
        val strokeWidth = (stampView.width / 2).toFloat() - 40
        val radius = (stampView.height / 2).toFloat() - 40
        val position = PointF((stampView.width / 2).toFloat(), (stampView.height / 2).toFloat())
        val circle = StampRectangle(
            position,
            "${stampView.stampsToDraw.size + 1} - Rectangle",
            color = Color.GRAY,
            strokeColor = Color.BLACK,
            width = strokeWidth,
            height = radius,
            rotation = 0f,
            strokeWidth = 6f,
            corner = 0f,
            strokeDotted = 0f,
            strokeDottedSpace = 0f,
            isFilled = false,
            isStokeDotted = false,
            alpha = 255f,
        )
        stampView.stampsToDraw.add(circle)
        stampView.selectedStampIndex = stampView.stampsToDraw.size - 1
        stampView.onStampSelectedListener!!.onStampSelected()
        stampView.invalidate()
    }


    /**
     * Rebuilds live stamps from a StampCollection JSON string. Each wrapper's type string chooses
     * a serializable class, and the stored relative positions and sizes are multiplied by the
     * clamped screen width. An unknown type, or an unknown text alignment name, throws
     * IllegalArgumentException and stops the whole load.
     */
    fun deserializeStampList(context: Context, jsonString: String): ArrayList<Stamp> {
        Log.e("TAG", "deserializeStampList: " + jsonString)
        val stampCollection = gson.fromJson(jsonString, StampCollection::class.java)
        val deserializedArrayList = ArrayList<Stamp>(stampCollection.stamps.size)

        for (wrapper in stampCollection.stamps) {
            // Positions and sizes are stored relative to the screen width
            var screenWidth = context.resources.displayMetrics.widthPixels
            val screenHeight = context.resources.displayMetrics.heightPixels
            // In landscape, the height minus 20 stands in for the width, so the same layout scales
            // alike in either orientation. For example, 2340 by 1080 gives a width of 1060, while
            // 1080 by 2340 portrait keeps 1080. The value is computed again for each wrapper but
            // stays the same.
            if (screenWidth >= screenHeight) {
                screenWidth = (screenHeight - 20.0f).toInt()
            }
            // These type strings must match the ones serializeStampList writes, including the
            // spelling "StampPolyGon".
            when (wrapper.type) {
                "StampText" -> {
                    val serializableStampText = Gson().fromJson(
                        wrapper.stampData,
                        SerializableStampText::class.java
                    )


                    // A missing x or y key falls back to 0, which puts the stamp at the left or
                    // top edge after scaling.
                    val positionMap = serializableStampText.position
                    val pointF = PointF(
                        positionMap["x"] ?: 0f,
                        positionMap["y"] ?: 0f
                    )
                    Log.e("TAG", "fromJson :  " + serializableStampText.fontFamilyName)

                    // valueOf needs an exact enum name such as ALIGN_CENTER, which is what
                    // serializeStampList writes with alignment.name.
                    val alignment =
                        Layout.Alignment.valueOf(serializableStampText.alignment)

                    val stampText = StampText(
                        text = serializableStampText.text,
                        position = pointF,
                        color = serializableStampText.color,
                        size = serializableStampText.size,
                        isRounded = serializableStampText.isRounded,
                        rotation = serializableStampText.rotation,
                        radius = serializableStampText.radius,
                        arc = serializableStampText.arc,
                        spacing = serializableStampText.spacing,
                        isBold = serializableStampText.isBold,
                        isItalic = serializableStampText.isItalic,
                        isUnderline = serializableStampText.isUnderline,
                        isStrikeThrough = serializableStampText.isStrikeThrough,
                        shadow = serializableStampText.shadow,
                        strokeWidth = serializableStampText.strokeWidth,
                        strokeColor = serializableStampText.strokeColor,
                        font = StampText.defaultTypeface,
                        alignment = alignment,
                        isBottomCurve = serializableStampText.isBottomCurve,
                        fontFamilyName = serializableStampText.fontFamilyName,
                        _type = serializableStampText.type
                    )

                    // When a family name was saved, the font is requested by name from the
                    // downloadable-font provider. The callback object is built with this stamp
                    // text, and results arrive on StampText.fontRequestHandler, so the font can
                    // come after this method returns.
                    if (serializableStampText.fontFamilyName != null) {
                        // Load the downloadable font asynchronously
                        val provider = FontRequest(
                            "com.google.android.gms.fonts",
                            "com.google.android.gms",
                            "name=${serializableStampText.fontFamilyName}&weight=400&width=10&italic=0.0&besteffort=true",
                            R.array.com_google_android_gms_fonts_certs,
                        )
                        FontsContractCompat.requestFont(
                            context,
                            provider,
                            TextToSpeechFragment(
                                0,
                                stampText
                            ),
                            StampText.fontRequestHandler
                        )
                    } else {
                        // With no family name, the saved style integer picks the matching default
                        // system typeface.
                        stampText.setTypeface(Typeface.defaultFromStyle(serializableStampText.fontStyle))
                    }

                    // Update the layout with the new font

                    StampText.updateLayout(stampText)

                    // PointF is mutable, so scaling center changes the stamp's own position. For
                    // example, x 0.5 on a 1080-wide screen becomes 540.
                    val center = stampText.position
                    center.x *= screenWidth.toFloat()
                    center.y *= screenWidth.toFloat()
                    stampText.radius = stampText.radius * screenWidth.toFloat()

                    deserializedArrayList.add(stampText)
                }

                "StampCircle" -> {
                    val serializableStampCircle = Gson().fromJson(
                        wrapper.stampData,
                        SerializableStampCircle::class.java
                    )

                    val positionMap = serializableStampCircle.position
                    val pointF = PointF(
                        positionMap["x"] ?: 0f,
                        positionMap["y"] ?: 0f
                    )
                    val stampCircle = CircleStamp(
                        position = pointF,
                        name = serializableStampCircle.name,
                        fillColor = serializableStampCircle.color,
                        strokeColor = serializableStampCircle.strokeColor,
                        radius = serializableStampCircle.radius,
                        strokeWidth = serializableStampCircle.strokeWidth,
                        strokeDotted = serializableStampCircle.strokeDotted,
                        strokeDottedSpace = serializableStampCircle.strokeDottedSpace,
                        isFilled = serializableStampCircle.isFilled,
                        isStokeDotted = serializableStampCircle.isStokeDotted,
                        alpha = serializableStampCircle.alpha,
                        shadow = serializableStampCircle.shadow,
                        isOval = serializableStampCircle.isOval,
                        context = context

                    )
                    val center = stampCircle.position
                    center.x *= screenWidth.toFloat()
                    center.y *= screenWidth.toFloat()
                    // Radius and stroke width are both stored relative to width, so both are
                    // scaled back. For example, 0.05 becomes 54 on a 1080-wide screen.
                    stampCircle.radius *= screenWidth.toFloat()
                    stampCircle.strokeWidth *= screenWidth.toFloat()
                    deserializedArrayList.add(stampCircle)
                }

                "StampImage" -> {
                    val serializableStampImage = Gson().fromJson(
                        wrapper.stampData,
                        SerializableStampImage::class.java
                    )

                    val positionMap = serializableStampImage.position
                    val pointF = PointF(
                        positionMap["x"] ?: 0f,
                        positionMap["y"] ?: 0f
                    )

                    // Decode the Base64 string to Bitmap
                    val imageBytes = android.util.Base64.decode(
                        serializableStampImage.bitmap,
                        android.util.Base64.DEFAULT
                    )
                    // decodeByteArray returns null for bytes it cannot decode, and that null is
                    // passed on to the StampImage.
                    val bitmap =
                        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

                    val stampImage = StampImage(
                        position = pointF,
                        name = serializableStampImage.name,
                        color = serializableStampImage.color,
                        width = serializableStampImage.width,
                        height = serializableStampImage.height,
                        rotation = serializableStampImage.rotation,
                        bitmap = bitmap,
                        alpha = serializableStampImage.alpha,
                        shadow = serializableStampImage.shadow
                    )
                    // The stamp is added before scaling. Because the list holds the same object,
                    // the scaling below still applies to the listed stamp.
                    deserializedArrayList.add(stampImage)
                    val center = stampImage.position
                    center.x *= screenWidth.toFloat()
                    center.y *= screenWidth.toFloat()
                    // Width and height are both scaled by width, not height. This keeps the
                    // image's proportions whatever the screen's aspect ratio.
                    stampImage.height =  stampImage.height * screenWidth.toFloat()
                    stampImage.width =  stampImage.width * screenWidth.toFloat()
                }

                "StampRectangle" -> {
                    val serializableStampRectangle = Gson().fromJson(
                        wrapper.stampData,
                        SerializableStampRectangle::class.java
                    )

                    val positionMap = serializableStampRectangle.position
                    val pointF = PointF(
                        positionMap["x"] ?: 0f,
                        positionMap["y"] ?: 0f
                    )

                    // The dotted-stroke flag is read from a field named isStrokeDotted and passed
                    // on as isStokeDotted, and the polygon branch does the same.
                    val stampRectangle = StampRectangle(
                        position = pointF,
                        name = serializableStampRectangle.name,
                        color = serializableStampRectangle.color,
                        strokeColor = serializableStampRectangle.strokeColor,
                        width = serializableStampRectangle.width,
                        height = serializableStampRectangle.height,
                        rotation = serializableStampRectangle.rotation,
                        strokeWidth = serializableStampRectangle.strokeWidth,
                        corner = serializableStampRectangle.corner,
                        strokeDotted = serializableStampRectangle.strokeDotted,
                        strokeDottedSpace = serializableStampRectangle.strokeDottedSpace,
                        isFilled = serializableStampRectangle.isFilled,
                        isStokeDotted = serializableStampRectangle.isStrokeDotted,
                        alpha = serializableStampRectangle.alpha,
                        shadow = serializableStampRectangle.shadow
                    )
                    deserializedArrayList.add(stampRectangle)
                    val center = stampRectangle.position
                    center.x *= screenWidth.toFloat()
                    center.y *= screenWidth.toFloat()
                    stampRectangle.height =  stampRectangle.height *  screenWidth.toFloat()
                    stampRectangle.width =  stampRectangle.width *  screenWidth.toFloat()

                }

                "StampPolyGon" -> {
                    val serializableStampPolyGon = Gson().fromJson(
                        wrapper.stampData,
                        SerializableStampPolyGon::class.java
                    )

                    val positionMap = serializableStampPolyGon.position
                    val pointF = PointF(
                        positionMap["x"] ?: 0f,
                        positionMap["y"] ?: 0f
                    )

                    val stampPolyGon = PolygonStamp(
                        position = pointF,
                        name = serializableStampPolyGon.name,
                        fillColor = serializableStampPolyGon.color,
                        strokeColor = serializableStampPolyGon.strokeColor,
                        radius = serializableStampPolyGon.radius,
                        strokeWidth = serializableStampPolyGon.strokeWidth,
                        sides = serializableStampPolyGon.sides,
                        radius1 = serializableStampPolyGon.radius1,
                        strokeDotted = serializableStampPolyGon.strokeDotted,
                        strokeDottedSpace = serializableStampPolyGon.strokeDottedSpace,
                        isFilled = serializableStampPolyGon.isFilled,
                        isStokeDotted = serializableStampPolyGon.isStrokeDotted,
                        alpha = serializableStampPolyGon.alpha,
                        shadow = serializableStampPolyGon.shadow,
                        context = context,
                        rotation = serializableStampPolyGon.rotation,
                    )
                    // Only the position and the outer radius are scaled for polygons. Stroke width
                    // and radius1 are used as stored.
                    deserializedArrayList.add(stampPolyGon)
                    val center = stampPolyGon.position
                    center.x *= screenWidth.toFloat()
                    center.y *= screenWidth.toFloat()
                    stampPolyGon.radius *= screenWidth.toFloat()
                }

                else -> throw IllegalArgumentException("Unknown Stamp type")
            }
        }

        return deserializedArrayList
    }

    /**
     * Opens the text editor for the stamp at index, but only if it is text. The underline and
     * strike-through buttons are hidden for curved text, and for straight text they are shown to
     * match the stamp's current flags. Any other stamp type does nothing here.
     */
    override fun onStampOptions(index: Int) {
        val clickedStamp = stampView.stampsToDraw[index]
        if (clickedStamp is StampText) {
            selectedIndex = index
            val textContent = if (index >= 0 && index < stampView.stampsToDraw.size) {
                clickedStamp.text
            } else {
                "" // Default to empty string if invalid index
            }
            showTextEditor(textContent)
            if (clickedStamp.isRounded) {

                underlineTextButton.visibility = View.GONE
                strikeThroughTextButton.visibility = View.GONE
            }
            else {

                underlineTextButton.visibility = View.VISIBLE
                strikeThroughTextButton.visibility = View.VISIBLE
                underlineTextButton.setSelectedState(clickedStamp.isUnderline)
                strikeThroughTextButton.setSelectedState(clickedStamp.isStrikeThrough)
            }
        }
    }

    fun getStampViewModel(): StampSettingsViewModel {
        return stampViewModel
    }

    /**
     * Hides every option row and the alignment row, and brings back the tools row. Unlike
     * onStampDeselected, it leaves the view model selections and the tool buttons as they are.
     */
    override fun onStampRemoved() {
        selectionOptionsRow.visibility = View.GONE
        circleSelectionOptionsRow.visibility = View.GONE
        rectangleSelectionOptionsRow.visibility = View.GONE
        rectangleSelectionOptionsRow1.visibility = View.GONE
        polygonSelectionOptionsRow.visibility = View.GONE
        layoutAlignment.visibility = View.GONE
        hideLayersPreview()
        toolsRow.visibility = View.VISIBLE
    }

    fun hideLayersPreview() {
        layersPreview.visibility = View.GONE

    }

    fun showToolsRow() {
        toolsRow.visibility = View.VISIBLE
    }

    /**
     * Unselects every tool button kept as a field. onStampSelected and onStampDeselected call this
     * first, so old highlights do not carry over.
     */
    fun deselectAllToolButtons() {
        addShapeToolButton.setSelectedState(false)
        addRoundedTextToolButton.setSelectedState(false)
        addTextToolButton.setSelectedState(false)
        backgroundColorPicker.setSelectedState(false)
        selectStampsToolButton.setSelectedState(false)
        textColorPicker.setSelectedState(false)
        textSpacingButton.setSelectedState(false)
        textSizeButton.setSelectedState(false)
        textRadiusButton.setSelectedState(false)
        textCurveDirectionButton.setSelectedState(false)
        rotateTextButton.setSelectedState(false)
        selectStampsToolButton.setSelectedState(false)
        shadowTextButton.setSelectedState(false)
        strokeTextButton.setSelectedState(false)
        circleStroke.setSelectedState(false)
        circleFillColor.setSelectedState(false)
        circleRadius.setSelectedState(false)
        circleStrokeColor.setSelectedState(false)
        circleLineBreak.setSelectedState(false)
        circleShadow.setSelectedState(false)
        circleAlphaButton.setSelectedState(false)
        rectangleStroke.setSelectedState(false)
        rectangleStrokeColor.setSelectedState(false)
        rectangleRadius.setSelectedState(false)
        rectangleFillColor.setSelectedState(false)
        rectangleLineBreak.setSelectedState(false)
        rectangleCorner.setSelectedState(false)
        rectangleHeight.setSelectedState(false)
        rectangleShadow.setSelectedState(false)
        rectangleRotate.setSelectedState(false)
        rectangleAlpha.setSelectedState(false)
        addOvalToolButton.setSelectedState(false)
        imageWidth.setSelectedState(false)
        imageShadow.setSelectedState(false)
        imageAlpha.setSelectedState(false)
        imageRotate.setSelectedState(false)
        imageFillColor.setSelectedState(false)
        addLogoToolButton.setSelectedState(false)
        addPolygonButton.setSelectedState(false)
        addShapeToolButton.setSelectedState(false)
        addTextToolButton.setSelectedState(false)
        addRoundedTextToolButton.setSelectedState(false)
        polygonStrokeButton.setSelectedState(false)
        polygonSideButton.setSelectedState(false)
        polygonSideCornerButton.setSelectedState(false)
        polygonRadiusButton.setSelectedState(false)
        polygonStrokeColorButton.setSelectedState(false)
        polygonFillColorButton.setSelectedState(false)
        polygonRotateButton.setSelectedState(false)
        polygonAlignButton.setSelectedState(false)
        polygonLineBreakButton.setSelectedState(false)
        polygonShadowButton.setSelectedState(false)
        polygonAlpha.setSelectedState(false)
    }

    /**
     * Writes the stamp list as a StampCollection JSON string. The positions and sizes of the
     * stamps passed in are first divided by the same clamped width that deserializeStampList
     * multiplies by, so a saved layout reloads at the same relative place on another screen. The
     * division changes the passed stamps' own fields, so after the call they hold relative values.
     */
    fun serializeStampList(stampList: List<Stamp>): String {
        // The same landscape clamp as in deserializeStampList is applied here.
        var screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        if (screenWidth >= screenHeight) {
            screenWidth = (screenHeight - 20.0f).toInt()
        }
        Log.e("TAG", "screenWidth: 1" + screenWidth)

        // Store positions and sizes relative to the screen width
        stampList.forEach { stamp ->

            val center = stamp.position
            // For example, a stamp at x 540 on a 1080-wide screen is stored as 0.5, and reloads at
            // 360 on a 720-wide screen.
            center.x /= screenWidth.toFloat()
            center.y /= screenWidth.toFloat()
            if (stamp is CircleStamp) {
                stamp.radius = stamp.radius / screenWidth.toFloat()
                stamp.strokeWidth = stamp.strokeWidth / screenWidth.toFloat()
            } else if (stamp is StampText) {
                stamp.radius = stamp.radius / screenWidth.toFloat()
            } else if (stamp is StampImage) {
                stamp.height =  stamp.height / screenWidth.toFloat()
                stamp.width =  stamp.width / screenWidth.toFloat()
            } else if (stamp is StampRectangle) {
                stamp.height = stamp.height / screenWidth.toFloat()
                stamp.width = stamp.width / screenWidth.toFloat()
            } else if (stamp is PolygonStamp) {
                stamp.radius = stamp.radius / screenWidth.toFloat()
            }
        }
        // Each stamp becomes a StampWrapper holding a type string and its own JSON, so the loader
        // can pick the class before parsing the payload. A stamp of any other class throws
        // IllegalArgumentException.
        val stampWrappers = stampList.map { stamp ->
            when (stamp) {
                is CircleStamp -> {
                    val serializableStampCircle = SerializableStampCircle(
                        position = mapOf("x" to stamp.position.x, "y" to stamp.position.y),
                        name = stamp.name,
                        color = stamp.color,
                        strokeColor = stamp.strokeColor,
                        radius = stamp.radius,
                        strokeWidth = stamp.strokeWidth,
                        strokeDotted = stamp.strokeDotted,
                        strokeDottedSpace = stamp.strokeDottedSpace,
                        isFilled = stamp.isFilled,
                        isStokeDotted = stamp.isStokeDotted,
                        alpha = stamp.alpha,
                        shadow = stamp.shadow,
                        isOval = stamp.isOval,
                    )
                    // Circle payloads include isOval, so ovals come back as ovals.
                    val jsonString = Gson().toJson(serializableStampCircle)
                    StampWrapper("StampCircle", jsonString)
                }

                is StampImage -> {
                    val serializableStampImage = SerializableStampImage(
                        position = mapOf("x" to stamp.position.x, "y" to stamp.position.y),
                        name = stamp.name,
                        color = stamp.color,
                        width = stamp.width,
                        height = stamp.height,
                        rotation = stamp.rotation,
                        bitmap = stamp.bitmap.let {
                            // The bitmap is stored inline as Base64 PNG. PNG is lossless and
                            // ignores the quality argument of 100. Base64.DEFAULT output contains
                            // line breaks, which the matching DEFAULT decode in the loader
                            // accepts.
                            val baos = ByteArrayOutputStream()
                            it.compress(Bitmap.CompressFormat.PNG, 100, baos)
                            Base64.encodeToString(
                                baos.toByteArray(),
                                Base64.DEFAULT
                            )

                        },
                        alpha = stamp.alpha,
                        shadow = stamp.shadow
                    )
                    val jsonString = Gson().toJson(serializableStampImage)
                    StampWrapper("StampImage", jsonString)
                }

                is StampText -> {
                    val serializableStampText = SerializableStampText(
                        text = stamp.text,
                        position = mapOf("x" to stamp.position.x, "y" to stamp.position.y),
                        color = stamp.color,
                        size = stamp.size,
                        isRounded = stamp.isRounded,
                        rotation = stamp.rotation,
                        radius = stamp.radius,
                        arc = stamp.arc,
                        spacing = stamp.spacing,
                        isBold = stamp.isBold,
                        isItalic = stamp.isItalic,
                        isUnderline = stamp.isUnderline,
                        isStrikeThrough = stamp.isStrikeThrough,
                        shadow = stamp.shadow,
                        strokeWidth = stamp.strokeWidth,
                        strokeColor = stamp.strokeColor,
                        fontFamilyName = stamp.fontFamilyName,
                        fontStyle = stamp.font.style,
                        alignment = stamp.alignment.name,
                        isBottomCurve = stamp.isBottomCurve,
                        type = "StampText",
                    )
                    val jsonString = Gson().toJson(serializableStampText)
                    StampWrapper("StampText", jsonString)
                }

                is StampRectangle -> {
                    // Rectangles are the only type that builds their JSON through a method on the
                    // stamp itself rather than a serializable class built here.
                    val jsonString = stamp.toJson2()
                    StampWrapper("StampRectangle", jsonString)
                }

                is PolygonStamp -> {
                    val serializableStampPolyGon = SerializableStampPolyGon(
                        position = mapOf("x" to stamp.position.x, "y" to stamp.position.y),
                        name = stamp.name,
                        color = stamp.color,
                        strokeColor = stamp.strokeColor,
                        radius = stamp.radius,
                        strokeWidth = stamp.strokeWidth,
                        sides = stamp.sides,
                        radius1 = stamp.radius1,
                        strokeDotted = stamp.strokeDotted,
                        strokeDottedSpace = stamp.strokeDottedSpace,
                        isFilled = stamp.isFilled,
                        isStrokeDotted = stamp.isStokeDotted,
                        alpha = stamp.alpha,
                        shadow = stamp.shadow,
                        rotation = stamp.rotation,
                        type = "StampPolyGon"

                    )
                    val jsonString = Gson().toJson(serializableStampPolyGon)
                    StampWrapper("StampPolyGon", jsonString)
                }

                else -> throw IllegalArgumentException("Unknown Stamp subclass")
            }
        }
        // The wrappers are kept in list order, so the drawing order survives a save and reload.
        val stampCollection =
            StampCollection(stampWrappers)
        return gson.toJson(stampCollection)

    }

    // Method to hide all sliders
    fun hideAllSliders() {


        // Sets every slider, and the curve-direction switch, to GONE. Whoever shows a slider next
        // starts with none visible.
        circleAlphaSlider.visibility = View.GONE
        circleStrokeSlider.visibility = View.GONE
        circleRadiusSlider.visibility = View.GONE
        dottedRadiusSlider.visibility = View.GONE
        circleAlphaSlider.visibility = View.GONE

        rectangleStrokeSlider.visibility = View.GONE
        rectangleRadiusSlider.visibility = View.GONE
        rectangleLineBreakSlider.visibility = View.GONE
        rectangleCornerSlider.visibility = View.GONE
        rectangleHeightSlider.visibility = View.GONE
        rectangleRotationSlider.visibility = View.GONE
        rectangleAlphaSlider.visibility = View.GONE

        imageWidthSlider.visibility = View.GONE
        imageRotateSlider.visibility = View.GONE
        imageAlphaSlider.visibility = View.GONE
        switchTextCurveDirection.visibility = View.GONE
        textRotateSlider.visibility = View.GONE
        textRadiusSlider.visibility = View.GONE
        textSizeSlider.visibility = View.GONE
        textSpacingSlider.visibility = View.GONE
        textArcSlider.visibility = View.GONE

        polygonStrokeSlider.visibility = View.GONE
        polygonSideCountSlider.visibility = View.GONE
        polygonSideCornerSlider.visibility = View.GONE
        polygonRadiusSlider.visibility = View.GONE
        polygonRotationSlider.visibility = View.GONE
        dottedPolygonSlider.visibility = View.GONE
        polygonAlphaSlider.visibility = View.GONE
    }



    /**
     * Full reset after selection ends: it clears the tool buttons, selectedIndex and the
     * rectangle, circle, image and polygon selections in the view model, hides all option rows and
     * the layers panel, and shows the tools row. The selected text in the view model is left as it
     * is.
     */
    override fun onStampDeselected() {

        deselectAllToolButtons()
        selectedIndex = -1
        stampViewModel.selectedRectangle.value = null
        stampViewModel.selectedCircle.value = null
        stampViewModel.selectedImage.value = null
        stampViewModel.selectedPolygon.value = null
        selectionOptionsRow.visibility = View.GONE
        circleSelectionOptionsRow.visibility = View.GONE
        rectangleSelectionOptionsRow.visibility = View.GONE
        rectangleSelectionOptionsRow1.visibility = View.GONE
        polygonSelectionOptionsRow.visibility = View.GONE
        layoutAlignment.visibility = View.GONE
        toolsRow.visibility = View.VISIBLE
        hideLayersPreview()

    }

    /**
     * Handles results that came back with RESULT_OK. Request code 402 finishes the activity. For
     * the save and export codes, the returned URI is opened for writing and the view writes a PNG
     * or a PDF into it.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (requestCode == 402) {
                finish()
            }
            // A result without a data URI ends here, writing nothing.
            val uri = data?.data ?: return
            val output: OutputStream?

            if (requestCode == saveRequestCode) {
                // --- Handle PNG Save ---
                output = contentResolver.openOutputStream(uri)
                // openOutputStream can return null, in which case nothing is written. use closes
                // the stream after the view has written to it.
                output?.use { outputStream ->
                    stampView.exportAsPng(outputStream)
                }

            } else if (requestCode == exportRequestCode) {

                output = contentResolver.openOutputStream(uri)
                output?.use { outputStream ->
                    stampView.exportAsPdf(outputStream)
                }
            }
        }

    }

    /**
     * Sets up the editor: insets, toolbar, view lookups, the file named by the "filepath" extra,
     * tool buttons, LiveData observers and slider ranges. Views are looked up before any listener
     * that reads them is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_stamp_maker)
        val rootView = findViewById<View>(R.id.main)
        // With the keyboard showing, the bottom padding follows the keyboard's inset so the
        // content moves above it. Otherwise it follows the system bars. Left, top and right always
        // follow the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

            // Handle IME appearance and hiding
            if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                // Keyboard is showing.
                // Add padding to the root view to push content up.
                v.setPadding(
                    navBarInsets.left,
                    navBarInsets.top, // Keep top padding for status bar
                    navBarInsets.right,
                    imeInsets.bottom // Use IME bottom inset to lift content
                )
            } else {
                // Keyboard is hidden.
                // Remove IME padding, but keep insets for navigation bars.
                v.setPadding(
                    navBarInsets.left,
                    navBarInsets.top, // Keep top padding for status bar
                    navBarInsets.right,
                    navBarInsets.bottom // Restore padding for navigation bar
                )
            }
            insets
        }
        // Status bar color is set to white.
        window.statusBarColor = resources.getColor(R.color.white)

        // A review flow is requested from the Play review API. The completion handler only reads
        // the result.
        val manager =
            ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
            }
        }
        layoutAlignment = findViewById<LinearLayout>(R.id.layoutAlignment)
        stampView = findViewById(R.id.stampView)
        val myZoomableView = findViewById<ZoomView>(R.id.zoomableView)
        // The stamp view is given its zoom container.
        stampView.setZoomView = myZoomableView
        // The align and curve controls share two listener classes. The number passed with each
        // picks its action, and the same number is reused across the two classes.
        findViewById<CustomToolButton>(R.id.btnUserCircle1).setOnClickListener(
            StampMakerAlignListener(1, this)
        )
        findViewById<CustomToolButton>(R.id.alignRight).setOnClickListener(
            StampMakerClickListener(1, this)
        )

        findViewById<CustomToolButton>(R.id.alignLeftV).setOnClickListener(
            StampMakerClickListener(2, this)
        )
        findViewById<CustomToolButton>(R.id.alignRightV).setOnClickListener(
            StampMakerAlignListener(2, this)
        )
        findViewById<CustomToolButton>(R.id.alignLeft).setOnClickListener(
            StampMakerClickListener(3, this)
        )
        findViewById<CustomToolButton>(R.id.alignLeft2).setOnClickListener(
            StampMakerAlignListener(3, this)
        )

        // --- Initialize UI references ---

        // --- Tool Rows ---

        toolsRow = findViewById(R.id.toolsRow)
        overlapButton = findViewById(R.id.overlapButton)
        imagelayout = findViewById(R.id.imagelayout)
        previewImage = findViewById(R.id.previewImage)
        layersPreview = findViewById(R.id.layersPreview)
        closeLayerButton = findViewById(R.id.btnCloseLayer)



        // --- Add Stamps Row ---
        addTextToolButton = findViewById(R.id.addTextButton)
        addCircleToolButton = findViewById(R.id.addCircleButton)
        addRectangleToolButton = findViewById(R.id.addRectangleButton)
        addOvalToolButton = findViewById(R.id.addOvalButton)
        addShapeToolButton = findViewById(R.id.addShapeButton)
        addPolygonButton = findViewById(R.id.addPolygon)
        addLogoToolButton = findViewById(R.id.addLogoButton)

        // --- Circle Options ---
        circleStroke = findViewById(R.id.btnStroke)
        circleStrokeColor = findViewById(R.id.btnStrokeColor)
        rectangleStrokeColor = findViewById(R.id.btnRectangleStrokeColor)
        circleFillColor = findViewById(R.id.btnFillCircleColor)
        circleRadius = findViewById(R.id.btnRadius)
        circleLineBreak = findViewById(R.id.btnCircleLineBreak)
        rectangleLineBreak = findViewById(R.id.btnRectangleLineBreak)
        rectangleCorner = findViewById(R.id.btnRectangleCorner)
        rectangleStroke = findViewById(R.id.btnStrokeRectangle)
        rectangleShadow = findViewById(R.id.btnRectangleShadow)
        circleShadow = findViewById(R.id.btnCircleShadow)
        circleAlphaButton = findViewById(R.id.btnAlphaCircle)
        polygonRadiusButton = findViewById(R.id.btnPolygonRadius)
        polygonStrokeColorButton = findViewById(R.id.btnPolygonStrokeColor)
        polygonFillColorButton = findViewById(R.id.btnPolygonFillColor)
        polygonRotateButton = findViewById(R.id.btnPolygonRotate)
        polygonAlignButton = findViewById(R.id.btnPolygonAlign)
        polygonLineBreakButton = findViewById(R.id.btnPolygonLineBreak)
        polygonShadowButton = findViewById(R.id.btnPolygonShadow)
        polygonAlpha = findViewById(R.id.btnPolygonAlpha)

        // --- Square Options ---
        rectangleRadius = findViewById(R.id.btnRadiusRectangle)
        rectangleHeight = findViewById(R.id.btnHeightRectangle)
        rectangleRotate = findViewById(R.id.btnRotateRectangle)
        rectangleAlpha = findViewById(R.id.btnRectangleAlpha)
        rectangleFillColor = findViewById(R.id.btnRectangleFillColor)

        // --- Text Options ---
        textFontButton = findViewById(R.id.btnTextFont)
        addRoundedTextToolButton = findViewById(R.id.addRoundedTextButton)
        selectStampsToolButton = findViewById(R.id.selectStampsButton)
        backgroundColorPicker = findViewById(R.id.btnBackgroundColor)
        textColorPicker = findViewById(R.id.btnTextColor)
        textSpacingButton = findViewById(R.id.btnTextSpacing)
        textSizeButton = findViewById(R.id.btnTextSize)
        textRadiusButton = findViewById(R.id.btnTextRadius)
        textCurveDirectionButton = findViewById(R.id.btnTextCurveDirection)
        rotateTextButton = findViewById(R.id.btnRotateText)
        boldTextButton = findViewById(R.id.btnToggleBold)
        italicTextButton = findViewById(R.id.btnToggleItalic)
        underlineTextButton = findViewById(R.id.btnToggleUnderline)
        strikeThroughTextButton = findViewById(R.id.btnToggleStrikeThrough)
        shadowTextButton = findViewById(R.id.btnTextShadow)
        strokeTextButton = findViewById(R.id.btnTextStroke)

        // --- Polygon Options ---
        polygonStrokeButton = findViewById(R.id.btnPolygonStroke)
        polygonSideButton = findViewById(R.id.btnPolygonSide)
        selectStampsTemplateToolButton = findViewById(R.id.selectStampsTemplateButton)
        polygonSideCornerButton = findViewById(R.id.btnPolygonSideCorner)
        imageWidth = findViewById(R.id.btnImageWidth)
        imageShadow = findViewById(R.id.btnImageshadow)
        imageRotate = findViewById(R.id.btnImageRotate)
        imageAlpha = findViewById(R.id.btnImageAlpha)
        imageFillColor = findViewById(R.id.btnImageColor)
        polygonRadiusButton = findViewById(R.id.btnPolygonRadius)
        // --- Layers ---
        layersRecyclerView = findViewById(R.id.layersRecyclerView)

        // --- Sliders ---
        circleStrokeSlider = findViewById(R.id.sliderStroke)
        circleRadiusSlider = findViewById(R.id.sliderRadius)
        imageWidthSlider = findViewById(R.id.sliderImageWidth)
        imageRotateSlider = findViewById(R.id.sliderImageRotate)
        imageAlphaSlider = findViewById(R.id.sliderImageAlpha)
        rectangleStrokeSlider = findViewById(R.id.sliderStrokeRectangle)
        rectangleRadiusSlider = findViewById(R.id.sliderRadiusRectangle)
        rectangleHeightSlider = findViewById(R.id.sliderHeightRectangle)
        rectangleRotationSlider = findViewById(R.id.sliderRotateRectangle)
        rectangleAlphaSlider = findViewById(R.id.sliderRectangleAlpha)
        rectangleLineBreakSlider = findViewById(R.id.sliderRectangleLineBreak)
        rectangleCornerSlider = findViewById(R.id.sliderRectangleCorner)
        dottedRadiusSlider = findViewById(R.id.sliderRadiusLineBreakCircle)
        circleAlphaSlider = findViewById(R.id.sliderCircleAlpha)
        polygonStrokeSlider = findViewById(R.id.polygonStrokeSlider)
        polygonSideCountSlider = findViewById(R.id.polygonSideCountSlider)
        polygonSideCornerSlider = findViewById(R.id.polygonSideCornerSlider)
        polygonRadiusSlider = findViewById(R.id.polygonRadiusSlider)
        polygonRotationSlider = findViewById(R.id.polygonRotationSlider)
        dottedPolygonSlider = findViewById(R.id.polygonDottedSlider)
        polygonAlphaSlider = findViewById(R.id.polygonAlphaSlider)
        textSpacingSlider = findViewById(R.id.textSpacingSlider)
        textSizeSlider = findViewById(R.id.textSizeSlider)
        textRadiusSlider = findViewById(R.id.textRadiusSlider)
        textArcSlider = findViewById(R.id.textArcSlider)
        textRotateSlider = findViewById(R.id.textRotateSlider)

        // --- Selection Rows ---
        selectionOptionsRow = findViewById(R.id.selectionOptionsRow)
        circleSelectionOptionsRow = findViewById(R.id.circleSelectionOptionsRow)
        rectangleSelectionOptionsRow = findViewById(R.id.rectangleSelectionOptionsRow)
        polygonSelectionOptionsRow = findViewById(R.id.polygonSelectionOptionsRow)
        rectangleSelectionOptionsRow1 = findViewById(R.id.rectangleSelectionOptionsRow1)

        // --- Other ---
        switchTextCurveDirection = findViewById(R.id.switchTextCurveDirection)


        // --- Listeners ---
        findViewById<ImageView>(R.id.imageCurveUp).setOnClickListener(
            StampMakerAlignListener(
                4,
                this
            )
        )
        findViewById<ImageView>(R.id.imageCurveDown).setOnClickListener(
            StampMakerClickListener(
                4,
                this
            )
        )
        findViewById<ImageView>(R.id.switchTextCurveDirect).setOnClickListener(
            StampMakerAlignListener(
                5,
                this
            )
        )
        findViewById<ImageView>(R.id.switchTextCurveDirection2).setOnClickListener(
            StampMakerClickListener(
                5,
                this
            )
        )

        // When a non-blank path is passed, the file at the path plus ".json" is read and its
        // stamps are added to the view. Without a path, or when reading gives null, the editor
        // starts empty.
        val currentFilePath = intent.getStringExtra("filepath")
        Log.d("TAG", "currentfile " + currentFilePath)

        if (currentFilePath != null && !currentFilePath.isBlank()) {

            val jsonString = ActivityHelper.readJsonFromStorage(this, "$currentFilePath.json")

            Log.d("TAG", "currentfile $jsonString")

            if (jsonString != null) {

                // This runs before the view is laid out, so scaling uses the screen metrics rather
                // than the view's size.
                val loadedStamps = deserializeStampList(this, jsonString)
                // Add loaded stamps to the drawing area
                loadedStamps?.let {
                    stampView.stampsToDraw.addAll(loadedStamps)
                }

            }


            stampView.invalidate()

            Log.e("TAG", "initViews: " + stampView.width)
            Log.e("TAG", "initViews: " + stampView.height)
            // Called directly here. Without a selected index in the view, it only clears the tool
            // buttons.
            onStampSelected()
        }
        // Clicks on the root layout go to the shared click listener with kind 0. Right after this,
        // the view's selection listener is set to this activity, which addPolygonStamp and
        // addRectangleStamp use through !!.
        findViewById<ConstraintLayout>(R.id.main).setOnClickListener(
            StampMakerClickListener(
                0,
                this
            )
        )

        // Set the stamp selection listener
        stampView.onStampSelectedListener = this
        val toolbar: Toolbar = findViewById<Toolbar>(R.id.my_toolbar)
        toolbar.title = getString(R.string.signature_maker)
        setSupportActionBar(toolbar)

        supportActionBar
        // Set up button listeners
        setupToolButton(addTextToolButton, R.drawable.baseline_title_24, getString(R.string.add_text), false)
        setupToolButton(addCircleToolButton, R.drawable.baseline_circle_24, getString(R.string.circle_slider), false)
        setupToolButton(addRectangleToolButton, R.drawable.outline_rectangle_24, getString(R.string.square_slider), false)
        setupToolButton(addPolygonButton, R.drawable.round_star_24, getString(R.string.polygon_text), false)
        setupToolButton(addOvalToolButton, R.drawable.outline_circle_24, getString(R.string.circle2_slider), false)
        setupToolButton(addShapeToolButton, R.drawable.rounded_square_24, getString(R.string.rectangle_slider), false)
        setupToolButton(addLogoToolButton, R.drawable.baseline_image_24, getString(R.string.image_slider), false)

        setupToolButton(circleStroke, R.drawable.baseline_border_color_24, getString(R.string.stroke_change_text), true)
        setupToolButton(circleRadius, R.drawable.baseline_radio_button_unchecked_24, getString(R.string.radius_change_text), true)
        setupToolButton(circleStrokeColor, R.drawable.outline_brush_24, getString(R.string.stroke_color_text), true)
        setupToolButton(circleFillColor, R.drawable.baseline_format_color_fill_24, getString(R.string.fill_color_text), true)
        setupToolButton(circleLineBreak, R.drawable.baseline_arrow_downward_24, getString(R.string.circle_out), true)
        setupToolButton(circleShadow, R.drawable.baseline_blur_on_24, getString(R.string.shadow_text), true)
        setupToolButton(circleAlphaButton, R.drawable.outline_colorize_24, getString(R.string.colorize_text), true)

        setupToolButton(polygonRadiusButton, R.drawable.polygon_radius_24, getString(R.string.radius_change_text), true)
        setupToolButton(polygonStrokeColorButton, R.drawable.outline_brush_24, getString(R.string.stroke_color_text), true)
        setupToolButton(polygonFillColorButton, R.drawable.polygon_fill_color_24, getString(R.string.fill_color_text), true)
        setupToolButton(polygonRotateButton, R.drawable.baseline_rotate_left_24, getString(R.string.rotate_text), true)
        setupToolButton(polygonAlignButton, R.drawable.baseline_line_weight_24, getString(R.string.align_text), true)
        setupToolButton(polygonLineBreakButton, R.drawable.polygon_line_break_24, getString(R.string.circle_out), true)
        setupToolButton(polygonShadowButton, R.drawable.polygon_shadow_24, getString(R.string.shadow_text), true)
        setupToolButton(polygonAlpha, R.drawable.outline_colorize_24, getString(R.string.colorize_text), true)

        setupToolButton(rectangleStroke, R.drawable.rectangle_stroke_24, getString(R.string.stroke_change_text), true)
        setupToolButton(rectangleRadius, R.drawable.rectangle_radius_24, getString(R.string.radius_text), true)
        setupToolButton(rectangleHeight, R.drawable.outline_height_24, getString(R.string.height_text), true)
        setupToolButton(rectangleStrokeColor, R.drawable.rectangle_stroke_color_24, getString(R.string.stroke_color_text), true)
        setupToolButton(rectangleFillColor, R.drawable.rectangle_fill_color_24, getString(R.string.fill_color_text), true)
        setupToolButton(rectangleLineBreak, R.drawable.rectangle_line_break_24, getString(R.string.circle_out), true)
        setupToolButton(rectangleCorner, R.drawable.baseline_roundedcorner_24, getString(R.string.corner_text), true)
        setupToolButton(rectangleShadow, R.drawable.rectangle_shadow_24, getString(R.string.shadow_text), true)
        setupToolButton(rectangleRotate, R.drawable.rectangle_rotate_24, getString(R.string.rotate_text), true)
        setupToolButton(rectangleAlpha, R.drawable.outline_colorize_24, getString(R.string.colorize_text), true)

        setupToolButton(imageWidth, R.drawable.rectangle_radius_24, getString(R.string.width_text), true)
        setupToolButton(imageShadow, R.drawable.baseline_blur_on_24, getString(R.string.shadow_text), true)
        setupToolButton(imageAlpha, R.drawable.outline_colorize_24, getString(R.string.colorize_text), true)
        setupToolButton(imageRotate, R.drawable.rectangle_rotate_24, getString(R.string.rotate_text), true)
        setupToolButton(imageFillColor, R.drawable.rectangle_fill_color_24, getString(R.string.colors), true)

        setupToolButton(selectStampsTemplateToolButton, R.drawable.outline_palette_24, getString(R.string.Templates), false)
        // The template state and the view model states below are each observed through
        // FunctionObserver. The handler classes are called with the new value and a kind number,
        // and they are tied to this activity's lifecycle.
        stampView.isTemplateView.observe(
            this,
            FunctionObserver(
                StampUiUpdater(0, this)
            )
        )
        setupToolButton(addRoundedTextToolButton, R.drawable.baseline_text_rotate_vertical_24, getString(
            R.string.rounded_text), false)
        setupToolButton(selectStampsToolButton, R.drawable.baseline_edit_note_24, getString(R.string.edit_text), false)
        setupToolButton(backgroundColorPicker, R.drawable.background_color_24, getString(R.string.background_text), true)
        // Back presses go to the activity handler with kind 0, not to the default finish.
        onBackPressedDispatcher.addCallback(this, onBackPressed = StampActivityHandler(0, this))
        setupToolButton(textCurveDirectionButton, R.drawable.outline_curved_left_down_24, getString(R.string.reverse_curve_text), false)
        setupToolButton(textFontButton, R.drawable.font_download_24px, getString(R.string.font_text), false)
        setupToolButton(textColorPicker, R.drawable.baseline_format_color_text_24, getString(R.string.text_color), false)
        setupToolButton(textSpacingButton, R.drawable.baseline_format_line_spacing_24, getString(R.string.spacing_text), true)
        setupToolButton(textSizeButton, R.drawable.text_size_24, getString(R.string.width_text), true)
        setupToolButton(textRadiusButton, R.drawable.baseline_text_rotate_vertical_24, getString(R.string.radius_change_text), true)
        setupToolButton(rotateTextButton, R.drawable.outline_360_24, getString(R.string.rotation_text), true)
        setupToolButton(shadowTextButton, R.drawable.text_shadow_24, getString(R.string.shadow_text), true)
        setupToolButton(strokeTextButton, R.drawable.text_stroke_24, getString(R.string.stroke_change_text), true)

        setupToolButton(polygonStrokeButton, R.drawable.polygon_stroke_24, getString(R.string.stroke_change_text), true)
        setupToolButton(polygonSideButton, R.drawable.baseline_square_24, getString(R.string.sides_text), true)
        setupToolButton(polygonSideCornerButton, R.drawable.polygon_corner_24, getString(R.string.corner_text), true)
        setupToolButton(underlineTextButton, R.drawable.outline_horizontal_rule_24, getString(R.string.underline_text), true)
        setupToolButton(italicTextButton, R.drawable.baseline_format_italic_24, getString(R.string.italic_text), true)
        setupToolButton(boldTextButton, R.drawable.format_bold_24px, getString(R.string.bold_text), true)
        setupToolButton(strikeThroughTextButton, R.drawable.baseline_strikethrough_s_24, getString(R.string.strick_text), true)

        selectStampsToolButton.setSelectedState(false)
        closeLayerButton.setOnClickListener(
            StampMakerAlignListener(0, this)
        )
        getStampViewModel().stampState.observe(
            this,
            FunctionObserver(
                StampActivityHandler(1, this)
            )
        )
        getStampViewModel().styleState.observe(
            this,
            FunctionObserver(
                StampUiUpdater(1, this)
            )
        )
        getStampViewModel().optionsState.observe(
            this,
            FunctionObserver(
                StampActivityHandler(2, this)
            )
        )
        getStampViewModel().backgroundColorState.observe(
            this,
            FunctionObserver(
                StampUiUpdater(2, this)
            )
        )
        getStampViewModel().selectedCircleState.observe(
            this,
            FunctionObserver(
                StampUiUpdater(3, this)
            )
        )
        getStampViewModel().selectedPolygonState.observe(
            this,
            FunctionObserver(
                StampActivityHandler(3, this)
            )
        )
        getStampViewModel().selectedRectangleState.observe(
            this,
            FunctionObserver(
                StampUiUpdater(4, this)
            )
        )
        getStampViewModel().selectedImageState.observe(
            this,
            FunctionObserver(
                StampActivityHandler(4, this)
            )
        )
        getStampViewModel().selectedTextState.observe(
            this,
            FunctionObserver(
                StampUiUpdater(6, this)
            )
        )
        overlapButton.setOnClickListener(
            StampMakerClickListener(6, this)
        )
        switchTextCurveDirection.setOnCheckedChangeListener(
            StampCheckedListener(
                1,
                this
            )
        )
        // The text sliders are wired inline: rotation 0 to 360, spacing 0 to 1, size 6 to 400,
        // radius 5 to 500 and arc 0 to 360. These do not clear earlier listeners, and onCreate
        // sets them once.
        textRotateSlider.valueFrom = 0f
        textRotateSlider.valueTo = 360f
        textRotateSlider.addOnChangeListener(StampTransformSliderListener(2, this))
        textSpacingSlider.valueFrom = 0f
        textSpacingSlider.valueTo = 1f
        textSpacingSlider.addOnChangeListener(StampTransformSliderListener(3, this))
        textSizeSlider.valueFrom = 6f
        textSizeSlider.valueTo = 400f
        textSizeSlider.addOnChangeListener(StampTransformSliderListener(6, this))
        textRadiusSlider.valueFrom = 5f
        textRadiusSlider.valueTo = 500f
        textRadiusSlider.addOnChangeListener(StampTransformSliderListener(0, this))
        textArcSlider.valueFrom = 0f
        textArcSlider.valueTo = 360f
        textArcSlider.addOnChangeListener(StampEditSliderListener(0, this))



        // Sliders that depend on the view's size set their maximum inside doOnLayout, so calling
        // them here, before layout, still gives bounds from the real view size later.
        setupCircleStrokeSlider()
        setupCircleAlphaSlider()
        setupRectangleStrokeSlider()
        setupRectangleRadiusSlider()
        setupRectangleHeightSlider()
        setupDottedRadiusSlider()
        setupImageWidthSlider()
        setupImageRotateSlider()
        setupImageAlphaSlider()
        setupPolygonSideCornerSlider()
        setupPolygonSideCountSlider()
        setupPolygonRadiusSlider()
        setupPolygonRotationSlider()
        setupPolygonStrokeSlider()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Export opens the sheet. The two undo items both remove the last stamp, but only action_undo
     * keeps it in stampsToDrawUndo. If the removed stamp was selected, or the selected index is
     * past the new end, the selection is cleared. An empty list makes both do nothing, and each
     * handled item returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.action_export -> {
                showExportSheet()
                true
            }

            R.id.action_undo -> {
                if (stampView.stampsToDraw.isNotEmpty()) {
                    stampView.stampsToDrawUndo.add(stampView.stampsToDraw[stampView.stampsToDraw.size - 1])
                    stampView.stampsToDraw.removeAt(stampView.stampsToDraw.size - 1)
                    // A null index counts as -1 and never matches. For example, with three stamps
                    // and index 2 selected, removal leaves a size of 2, so 2 >= 2 and the
                    // selection is cleared.
                    if ((stampView.selectedStampIndex ?: -1) >= stampView.stampsToDraw.size) {
                        stampView.selectedStampIndex = null
                        onStampDeselected()
                    }
                    stampView.invalidate()
                }
                true
            }

            R.id.action_handel_layer -> {
                toggleLayersPanel()
                true
            }

            R.id.action_undo_list -> {
                if (stampView.stampsToDraw.isNotEmpty()) {
                    stampView.stampsToDraw.removeAt(stampView.stampsToDraw.size - 1)
                    if ((stampView.selectedStampIndex ?: -1) >= stampView.stampsToDraw.size) {
                        stampView.selectedStampIndex = null
                        onStampDeselected()
                    }
                    stampView.invalidate()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The stamps are taken back from AppSettings, not from the Bundle, and that list becomes the
     * view's list.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Always call the superclass so it can restore the view hierarchy state
        super.onRestoreInstanceState(savedInstanceState)

        val stampList = AppSettings.stamps
        this.stampView.stampsToDraw = stampList
        stampView.invalidate()

    }

    override fun onSaveInstanceState(outState: Bundle) {

        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState)
        // Stores the view's own list object in AppSettings. No copy is made here, so later changes
        // to the view's list also show in AppSettings.stamps.
        val list =  this.stampView.stampsToDraw
        AppSettings.stamps = list

    }

    /**
     * Gradient picks from the color sheet have no effect in this activity.
     */
    override fun onItemPicked(linearGradientShadexr: GradientSwatch) {
    }


    /**
     * Turns a plain (Any?) -> Unit function into a LiveData Observer, so the handler classes can
     * be passed to observe directly and get every new value unchanged.
     */
    class FunctionObserver(
        private val callback: (Any?) -> Unit
    ) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            callback(value)
        }
    }

    /**
     * The launch block StampActivityHandler kind 1 starts for a picked template asset:
     * BuildersKt.launch(scope, context, start, StampAssetLoader(activity, asset, null)).
     */
    class StampAssetLoader(
        private val activity: StampMakerActivity,
        private val asset: StampAsset,
        completion: kotlin.coroutines.Continuation<*>?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Passes the asset to the activity's loadStampAsset inside the launched coroutine. The
         * completion argument is not kept.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            activity.loadStampAsset(asset)
        }
    }
}
