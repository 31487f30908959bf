/*
 * Adapter that fills the side menu list from the static SideNavigationView.menuItems table, one
 * row per entry. getView reuses rows through a holder stored as the view's tag. For a row titled
 * exactly login, it picks the login or logout label and icon depending on whether the user
 * database returns credentials. Every row gets a SideMenuClickListener that carries its index.
 * Binding the login row also writes SideNavigationView.selectedTitle, so that static value follows
 * the last bind.
 */
package com.melvadex.topelevens.sidemenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvadex.topelevens.MainActivity;
import com.melvadex.topelevens.R;
import com.melvadex.topelevens.globalinfo.GlobalInfo;

class MenuAdapter extends BaseAdapter {

    final SideNavigationView outerView;


    MenuAdapter(SideNavigationView outerView) {
        super();
        this.outerView = outerView;
        this.inflater = LayoutInflater.from(outerView.getContext());
    }

    private LayoutInflater inflater;

    /**
     * The row count follows the static table, so adding a table row adds a list entry. getItem
     * returns null and getItemId returns 0, so click handling relies on the index passed to the
     * listener.
     */
    public int getCount() {
        return SideNavigationView.menuItems.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int index, View convertView, ViewGroup parent) {

        SideMenuItemHolder holder = null;
        // A fresh row inflates the layout and caches its child views in a holder tag. A recycled
        // row reuses that holder, so the icon, text and listener below must be set again on every
        // call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_rowslide, null);
            holder = new SideMenuItemHolder(this);
            holder.titleText = (TextView) convertView.findViewById(R.id.title);

            holder.icon = (ImageView) convertView.findViewById(R.id.image);
            holder.button = (ImageButton) convertView.findViewById(R.id.button);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout2);
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout1);
            convertView.setTag(holder);
        } else {
            holder = (SideMenuItemHolder) convertView.getTag();
        }
        holder.icon.setVisibility(View.VISIBLE);
        if (SideNavigationView.menuItems[index][0].compareTo("login") == 0) {
            if (MainActivity.mDbUser.getmailpass() != null) {
                SideNavigationView.selectedTitle = SideNavigationView.logoutText;
                holder.icon.setImageResource(R.drawable.ic_menu_exit);
                GlobalInfo.setTextAndFont(holder.titleText, SideNavigationView.selectedTitle);
            } else {
                SideNavigationView.selectedTitle = SideNavigationView.loginText;
                holder.icon.setImageResource(R.drawable.ic_enteraccount);
                GlobalInfo.setTextAndFont(holder.titleText, SideNavigationView.selectedTitle);
            }
        } else {
            // Column 1 holds a drawable id stored as decimal text and is parsed back here. Text
            // that is not a number would throw NumberFormatException.
            holder.icon.setImageResource(Integer.valueOf(SideNavigationView.menuItems[index][1]));
            GlobalInfo.setTextAndFont(holder.titleText, SideNavigationView.menuItems[index][0]);
        }

        // A new listener is attached on every bind and replaces the one left from the row's
        // previous position.
        convertView.setOnClickListener(new SideMenuClickListener(this, index));
        return convertView;
    }

}
