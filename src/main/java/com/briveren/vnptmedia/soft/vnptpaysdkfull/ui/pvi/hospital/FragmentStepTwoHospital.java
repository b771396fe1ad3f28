/*
 * Builds one entry form per insured person, matching the count the host activity reports. On
 * confirm it reads and checks every form and stores the resulting list in PVIHospitalActivity,
 * then moves to step index 2. Typed input lives only in the views under llPersons, so onResume
 * rebuilds them only when the count differs, which keeps input while the count is unchanged.
 * resetToAddData clears both the activity's list and the forms, so the next resume builds fresh
 * ones.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Second purchase step: one form per insured person (the first is the policy holder, who also gives phone, e-mail and
 * address). Complete forms go to the activity and on to the review page.
 */
public class FragmentStepTwoHospital extends Fragment {
    /**
     * Holds the person forms in order: child i is person i, and child 0 is the policy holder. It
     * is null until onCreateView runs.
     */
    private LinearLayout llPersons;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_two_hospital, container, false);
        llPersons = view.findViewById(R.id.llPersons);
        view.findViewById(R.id.btnConfirm).setOnClickListener(v -> confirm());
        return view;
    }

    /** The page is resumed when it is shown: the forms follow the person count of step one. */
    @Override
    public void onResume() {
        super.onResume();
        int number = ((PVIHospitalActivity) getActivity()).getNumberUser();
        // For example, resuming with 3 persons and 3 forms keeps everything typed, while a change
        // to 2 persons rebuilds two empty forms.
        if (llPersons.getChildCount() == number) {
            return;
        }
        llPersons.removeAllViews();
        for (int i = 0; i < number; i++) {
            View form = LayoutInflater.from(getContext()).inflate(R.layout.item_person_pvi, llPersons, false);
            ((TextView) form.findViewById(R.id.tvPersonTitle)).setText(i == 0 ? "Người mua bảo hiểm" : "Người được bảo hiểm " + (i + 1));
            // Only the policy holder's form shows the contact block; the hidden fields of the
            // other persons are still read in confirm, but they are not required.
            form.findViewById(R.id.llContact).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            llPersons.addView(form);
        }
    }

    /** The fee changed in step one, so the persons entered so far are dropped and entry starts over. */
    public void resetToAddData() {
        // Both steps are guarded, so the call does nothing harmful when this page is detached or
        // its view was never created.
        if (getActivity() instanceof PVIHospitalActivity) {
            ((PVIHospitalActivity) getActivity()).setListUserInfor(new ArrayList<HospitalInforSubPVI>());
        }
        if (llPersons != null) {
            llPersons.removeAllViews();
        }
    }

    /**
     * Checks the forms in order and stops at the first incomplete one with an error that names it,
     * e.g. "người được bảo hiểm 3" for child index 2. The activity receives nothing unless every
     * form passes, and then the full list replaces the earlier one.
     */
    private void confirm() {
        ArrayList<HospitalInforSubPVI> persons = new ArrayList<>();
        for (int i = 0; i < llPersons.getChildCount(); i++) {
            View form = llPersons.getChildAt(i);
            HospitalInforSubPVI person = new HospitalInforSubPVI();
            person.isMain = i == 0;
            person.name = text(form, R.id.edtName);
            person.strBirthday = text(form, R.id.edtBirthday);
            // Any checked button other than rdMale, or no button checked, gives 0.
            person.gender = ((RadioGroup) form.findViewById(R.id.rdGender)).getCheckedRadioButtonId() == R.id.rdMale ? 1 : 0;
            person.id = text(form, R.id.edtId);
            person.phone = text(form, R.id.edtPhone);
            person.email = text(form, R.id.edtEmail);
            person.address = text(form, R.id.edtAddress);
            // Phone, e-mail and address are required only for the policy holder; the other persons
            // pass this part regardless.
            boolean contact = !person.isMain || !(TextUtils.isEmpty(person.phone) || TextUtils.isEmpty(person.email) || TextUtils.isEmpty(person.address));
            if (TextUtils.isEmpty(person.name) || !isBirthday(person.strBirthday) || !contact) {
                new AwesomeErrorDialog(getContext()).setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.error_dialog_title))
                        .setMessage("Vui lòng nhập đầy đủ thông tin " + (person.isMain ? "người mua bảo hiểm." : "người được bảo hiểm " + (i + 1) + "."))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        }).show();
                return;
            }
            persons.add(person);
        }
        PVIHospitalActivity activity = (PVIHospitalActivity) getActivity();
        activity.setListUserInfor(persons);
        activity.nextStep(2);
    }

    /**
     * Input is trimmed, so a field holding only spaces counts as empty.
     */
    private static String text(View form, int id) {
        return ((EditText) form.findViewById(id)).getText().toString().trim();
    }

    /** A past day written dd/MM/yyyy. */
    private static boolean isBirthday(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            // Strict parsing rejects overflowing dates such as 31/02/2000 instead of rolling them
            // into March. The length check rejects short forms like 1/2/2000 that the parser would
            // otherwise accept, and any parse error yields false.
            format.setLenient(false);
            return text.length() == 10 && format.parse(text).before(new Date());
        } catch (Exception e) {
            return false;
        }
    }
}
