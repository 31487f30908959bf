/*
 * Opens the help dialog when the support dialog's help text is tapped.
 */
package com.melvadex.topelevens.exteremefan;

import android.view.View;

import com.melvadex.topelevens.dialog.HelpDialog;

class HelpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // The text explains that larger support places a user higher in the list, that the amount
        // drops 10 percent each day, and that a user missing from view may just be lower down.
        HelpDialog.show("هواداران دو آتیشه",
                "شما می توانید از تیم مورد علاقه خود حمایت کرده و در لیست هواداران دوآتشه آن تیم قرار گیرید. هر چه میزان حمایت شما از یک تیم بیشتر باشد نام شما در مکان بالاتری نمایش داده خواهد شد.\r\nضمنا جهت مبلغ حمایت شما هر روز 10 درصد نسبت به روز قبل کتاهش خواهد یافت تا فرصت برای سایر دوستان نیز فراهم شود، البته توجه داشته باشید که چنانچه خود را در لیست هواداران دوآتشه مشاهده نکردید به معنی حذف شما از لیست نیست بلکه در موقعیت پایینتری نمایش داده شده اید.");
    }
}
