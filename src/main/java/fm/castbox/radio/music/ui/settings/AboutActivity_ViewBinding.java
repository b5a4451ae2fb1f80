/*
 * Binds AboutActivity's container. The constructor finds the required ViewGroup by id after the
 * base binding has run, and unbind clears it after the base unbind.
 */
package fm.castbox.radio.music.ui.settings;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import fm.castbox.radio.music.R;
import fm.castbox.radio.music.ui.base.activity.BaseToolbarActivity_ViewBinding;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends BaseToolbarActivity_ViewBinding<T> {

    public AboutActivity_ViewBinding(T target, View view) {
        super(target, view);

        // findRequiredViewAsType throws if no view has this id or the view is not a ViewGroup; the
        // quoted name is used only in that message.
        target.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.container = null;
    }
}
