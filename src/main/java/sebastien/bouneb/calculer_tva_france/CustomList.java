package sebastien.bouneb.calculer_tva_france;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter of the country list and of the side menu: one row per name, its picture beside it.
 */
public class CustomList extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] web;
	private final Integer[] imageId;

	public CustomList(Activity context, String[] web, Integer[] imageId) {
		super(context, R.layout.list_single, web);
		this.context = context;
		this.web = web;
		this.imageId = imageId;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View rowView = view != null ? view : context.getLayoutInflater().inflate(R.layout.list_single, parent, false);
		((TextView) rowView.findViewById(R.id.txt)).setText(web[position]);
		((ImageView) rowView.findViewById(R.id.img)).setImageResource(imageId[position]);
		return rowView;
	}
}
