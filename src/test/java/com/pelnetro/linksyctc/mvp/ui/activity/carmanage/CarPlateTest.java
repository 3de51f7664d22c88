/*
 * Follows one plate across the add and manage screens. The plate is typed on the add screen's
 * keyboard, then the family phone, the server's approval, Alipay auto-pay on and off, and deletion
 * are each checked. Every step is checked both on the screen and in the plate list read from the
 * server with post. The second test covers a short plate, a malformed plate and a duplicate, and
 * each must leave the stored list as it was. The helpers type through the keyboard listener, tap
 * with the pressed state set and search the view tree for a text.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.carmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** Add a plate, then list, family phone, auto-pay and delete on the manage screen. */
public class CarPlateTest extends JobTest {

    @Test
    public void addPlateThenManageIt() throws Exception {
        logIn("13900060001");
        ManageCarNewActivity manage = Robolectric.buildActivity(ManageCarNewActivity.class).setup().get();
        // A freshly logged-in phone has no plates, so the empty view shows.
        waitFor("empty list", () -> manage.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        manage.findViewById(R.id.btn_add_car).performClick();
        Intent next = nextStarted();
        assertEquals(AddCarPlateActivity.class.getName(), next.getComponent().getClassName());

        AddCarPlateActivity add = Robolectric.buildActivity(AddCarPlateActivity.class, next).setup().get();
        // No save click follows; typing the full plate alone leads to the success dialog.
        type(add, "苏G6A001");
        waitFor("added dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("添加成功"));
        assertEquals("苏G6A001", plates().get(0).getAsJsonObject().get("plateNum").getAsString());

        // The list shows a dot after the plate's first two characters, so 苏G6A001 appears as
        // 苏G·6A001.
        waitFor("plate listed", () -> texts(manage).contains("苏G·6A001"));
        assertTrue(texts(manage).contains("未认证"));

        ((EditText) manage.findViewById(R.id.et_phone)).setText("13900069999");
        // tv_sure in the dialog confirms the family phone; the field becoming disabled marks that
        // it was saved and read back.
        manage.findViewById(R.id.tv_family_auth).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor("family phone read back", () -> !manage.findViewById(R.id.et_phone).isEnabled());
        assertEquals("13900069999", ((EditText) manage.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("13900069999", post("ycvip/myPlateNumController/queryFamilyUser",
                "{\"plateNum\":\"苏G6A001\"}").getAsJsonObject("data").get("phoneNo").getAsString());

        server.reviewPlate("苏G6A001", true, null);
        // After the server approves the plate, the list is reloaded by hand so the new status
        // shows.
        manage.loadPlates();
        waitFor("certified", () -> texts(manage).contains("已认证"));
        View autoPay = manage.findViewById(R.id.cb_auto_pay);
        press(autoPay);
        long end = System.currentTimeMillis() + 2000;
        waitFor("alipay asked", () -> System.currentTimeMillis() > end);
        // Two seconds after the tap, with no Alipay answer yet, auto-pay is still off on the
        // server.
        assertEquals(0, plates().get(0).getAsJsonObject().get("aliAutoPay").getAsInt());
        // Alipay's answer to the authorisation, as the SDK's thread hands it to the screen.
        Handler alipay = ReflectionHelpers.getField(manage, "authHandler");
        // The user_id in this result is what the app saves as the buyer id, as checked below.
        alipay.obtainMessage(1, Map.of("resultStatus", "9000", "result",
                "success=true&result_code=200&auth_code=A1&user_id=2088000000000006&target_id=T1")).sendToTarget();
        waitFor("auto-pay on", () -> plates().get(0).getAsJsonObject().get("aliAutoPay").getAsInt() == 1);
        waitFor("auto-pay shown on", () -> ((CheckBox) autoPay).isChecked());
        assertEquals("2088000000000006", UserUtils.getBuyerId(manage));
        // A second tap turns auto-pay off without another Alipay answer.
        press(autoPay);
        waitFor("auto-pay off", () -> plates().get(0).getAsJsonObject().get("aliAutoPay").getAsInt() == 0);
        waitFor("auto-pay shown off", () -> !((CheckBox) autoPay).isChecked());

        findText(manage.getWindow().getDecorView(), "删除").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete dialog names the plate it will remove.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("苏G6A001"));
        confirm.findViewById(R.id.tv_sure).performClick();
        waitFor("plate deleted", () -> manage.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, plates().size());
    }

    @Test
    public void refusedPlatesShowTheReason() throws Exception {
        logIn("13900060002");
        AddCarPlateActivity add = Robolectric.buildActivity(AddCarPlateActivity.class).setup().get();
        // Six characters, one short of a plate, so onClickSave is called to get the refusal toast.
        type(add, "苏G6B00");
        add.onClickSave(null);
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());

        add = Robolectric.buildActivity(AddCarPlateActivity.class).setup().get();
        // A digit in the place of the letter that follows 苏 is refused with a format dialog.
        type(add, "苏16B002");
        waitFor("refusal", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("车牌号格式不正确"));

        post("ycvip/myPlateNumController/addPlateNum", "{\"plateNum\":\"苏G6B002\"}");
        add = Robolectric.buildActivity(AddCarPlateActivity.class).setup().get();
        // The dialog that is latest now is remembered, so the wait ends only when a new one
        // appears.
        Dialog before = ShadowDialog.getLatestDialog();
        type(add, "苏G6B002");
        waitFor("duplicate refused", () -> ShadowDialog.getLatestDialog() != before);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该车牌已绑定"));
        // The duplicate is refused, and the server still lists only one plate.
        assertEquals(1, plates().size());
    }

    private static void type(AddCarPlateActivity add, String plate) {
        KeyboardView keyboard = add.findViewById(R.id.kbView);
        // getOnKeyboardActionListener is protected in KeyboardView, so it is called by reflection;
        // each character is then sent as its own key code.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
        for (char c : plate.toCharArray()) {
            keys.onKey(c, null);
        }
    }

    private static void press(View box) {
        // The view is marked pressed during the click, as a finger tap would leave it, and
        // released afterwards.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    private static JsonArray plates() {
        return post("ycvip/myPlateNumController/listMyPlateNum", "{}").getAsJsonArray("data");
    }

    /**
     * Depth-first search that returns the first view, in child order, whose text equals the given
     * one, or null; contentEquals compares any CharSequence, styled text included.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
