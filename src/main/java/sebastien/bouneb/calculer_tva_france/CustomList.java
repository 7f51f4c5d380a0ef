/*
 * Fills each list row from two parallel arrays: the name at a position goes into the row's text
 * view, and the picture resource at that same position goes into its image view. ArrayAdapter
 * counts rows from the names, so imageIds needs at least as many entries.
 */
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
	private final String[] names;
	private final Integer[] imageIds;

	public CustomList(Activity context, String[] names, Integer[] imageIds) {
		super(context, R.layout.list_single, names);
		this.context = context;
		this.names = names;
		this.imageIds = imageIds;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A row the list hands back for reuse is filled again instead of inflated anew; passing
		// the parent with false gives the new row the parent's layout params without attaching it.
		View rowView = view != null ? view : context.getLayoutInflater().inflate(R.layout.list_single, parent, false);
		((TextView) rowView.findViewById(R.id.txt)).setText(names[position]);
		((ImageView) rowView.findViewById(R.id.img)).setImageResource(imageIds[position]);
		return rowView;
	}
}
