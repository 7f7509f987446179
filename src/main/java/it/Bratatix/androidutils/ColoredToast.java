/*
 * Builds a toast with a custom layout holding text and an optional icon, falling back to a plain
 * system toast whenever building it fails.
 */
package it.Bratatix.androidutils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ColoredToast {

	public static Toast makeIconToast(Context context, int iconResId, String text, int duration) {
		try {
			// Verifica che lo sfondo esista, altrimenti si ricade sulla toast classica
			ContextCompat.getDrawable(context, R.drawable.colored_toast_background);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A context that is not an Activity throws ClassCastException here, which the last
			// catch turns into a plain toast.
			View layout = inflater.inflate(R.layout.colored_toast, ((Activity) context).findViewById(R.id.colored_toast_container));

			TextView txt = layout.findViewById(R.id.textView);
			txt.setText(text);

			ImageView iconView = layout.findViewById(R.id.imageView);

			// Zero means no icon, which is what makeTextToast passes, so the image view is removed
			// from the layout.
			if(iconResId == 0)
				iconView.setVisibility(View.GONE);
			else
				iconView.setImageResource(iconResId);

			Toast toast = new Toast(context);
			// Anchored at the bottom, raised 70 pixels.
			toast.setGravity(Gravity.BOTTOM, 0, 70);
			toast.setDuration(duration);
			toast.setView(layout);

			return toast;
		} catch(android.content.res.Resources.NotFoundException e) {
			// Risorse non trovate, fallback alle toast classiche
			return Toast.makeText(context, text, duration);
		} catch(Exception e) {
			// Any other failure, such as a missing view causing a NullPointerException, also gives
			// the plain toast.
			return Toast.makeText(context, text, duration);
		}
	}

	public static Toast makeTextToast(Context context, String text, int duration) {
		return makeIconToast(context, 0, text, duration);
	}

}
