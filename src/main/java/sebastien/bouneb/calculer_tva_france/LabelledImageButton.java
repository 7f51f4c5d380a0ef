package sebastien.bouneb.calculer_tva_france;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * An image button with a word on its face, the layout's android:text, in black on a light plate
 * so that it reads on any colour or picture under it. It moves, hides and presses as the button.
 */
public class LabelledImageButton extends ImageButton {
	private final String word;
	private final float textSize;
	private final Paint plate = new Paint();
	private final Paint letters = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LabelledImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.text });
		word = attributes.getString(0);
		attributes.recycle();
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
		plate.setColor(0xd9ffffff);
		letters.setColor(Color.BLACK);
		letters.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// the word shrinks to fit the button's width
		letters.setTextSize(textSize);
		float width = letters.measureText(word);
		float room = getWidth() * 0.9f;
		if (width > room) {
			letters.setTextSize(textSize * room / width);
			width = room;
		}
		Paint.FontMetrics metrics = letters.getFontMetrics();
		float x = getWidth() / 2f;
		float y = getHeight() / 2f;
		float half = (metrics.descent - metrics.ascent) / 2;
		canvas.drawRect(x - width / 2 - 2, y - half, x + width / 2 + 2, y + half, plate);
		canvas.drawText(word, x, y - (metrics.ascent + metrics.descent) / 2, letters);
	}
}
