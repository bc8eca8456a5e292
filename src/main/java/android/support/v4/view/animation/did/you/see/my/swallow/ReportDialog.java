/*
 * Shows a centered report dialog with five toggleable reason options and a confirm button. Callers
 * set the activity, and optionally a listener and heading text, then call show with a kind. Each
 * call to show resets all choices and builds a fresh dialog. Toggling an option flips its flag and
 * restyles it through updateOptionStyle, which also relabels the button. On a button click, the
 * labels of the checked options are joined with commas and passed with the kind to the listener,
 * and then the dialog closes.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.tornenix.communitypost.R;

public class ReportDialog {

    /**
     * Created anew by each call to show, so dismiss works only after show has run.
     */
    private Dialog dialog;
    private ReportListener listener;
    private Activity activity;

    /**
     * Bound in show from the inflated layout. Each option view pairs with the checked flag in the
     * same position on the next line.
     */
    TextView fraudView,pornView,inducementView,crimeView,falseInfoView,reportButton;
    boolean fraudChecked,pornChecked,inducementChecked,crimeChecked,falseInfoChecked;
    /**
     * Heading text. show also falls back to this same default when the value is null or empty.
     */
    private String reason = "可选理由，精准屏蔽（可多选）";

    public void setListener(ReportListener listener) {
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void dismiss(){
        dialog.dismiss();
    }

    /**
     * Restyles one option, then sets the button label from all five flags. The label reads the
     * first text while nothing is checked and the second once any option is checked.
     */
    private void updateOptionStyle(TextView optionView,boolean checked){
        if (checked){
            optionView.setTextColor(Color.parseColor("#F08200"));
            optionView.setBackgroundResource(R.drawable.e2);
        }else {
            optionView.setTextColor(Color.parseColor("#333333"));
            optionView.setBackgroundResource(R.drawable.e1);
        }
        if (!fraudChecked&&!pornChecked&&!inducementChecked&&!crimeChecked&&!falseInfoChecked){
            reportButton.setText("举报");
        }else {
            reportButton.setText("确定");
        }
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * kind is never displayed; it is passed unchanged to onReport. activity must be set first
     * because it supplies both the dialog context and the layout inflater.
     */
    public void show(final String kind){
        // Clears choices left over from an earlier show, so a reopened dialog starts with nothing
        // checked.
        fraudChecked = false;
        pornChecked = false;
        inducementChecked = false;
        crimeChecked = false;
        falseInfoChecked = false;
        dialog = new Dialog(activity,R.style.cz);

        View view = activity.getLayoutInflater().inflate(R.layout.fb,null);
        ((TextView) view.findViewById(R.id.ti)).setText((reason == null || reason.length() == 0)?"可选理由，精准屏蔽（可多选）":reason);
        fraudView = (TextView) view.findViewById(R.id.tj);
        pornView = (TextView) view.findViewById(R.id.tk);
        inducementView = (TextView) view.findViewById(R.id.tl);
        crimeView = (TextView) view.findViewById(R.id.tm);
        falseInfoView = (TextView) view.findViewById(R.id.tn);
        reportButton = (TextView) view.findViewById(R.id.to);
        // Option labels are set here in code, and these same texts are what the confirm handler
        // joins into the reason string.
        fraudView.setText("欺诈");
        pornView.setText("色情");
        inducementView.setText("诱导行为");
        crimeView.setText("违法犯罪");
        falseInfoView.setText("不实信息");
        reportButton.setText("举报");
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click only dismisses the dialog.
                if (listener!=null){
                    // Options are appended in a fixed order, each followed by a comma. Checking
                    // fraud and crime gives "欺诈,违法犯罪," before the trim below.
                    String kinds = "";
                    if (fraudChecked){
                        kinds += fraudView.getText().toString().trim()+",";
                    }
                    if (pornChecked){
                        kinds += pornView.getText().toString().trim()+",";
                    }
                    if (inducementChecked){
                        kinds += inducementView.getText().toString().trim()+",";
                    }
                    if (crimeChecked){
                        kinds += crimeView.getText().toString().trim()+",";
                    }
                    if (falseInfoChecked){
                        kinds += falseInfoView.getText().toString().trim()+",";
                    }
                    // Drops the trailing comma. With nothing checked, kinds stays empty and the
                    // listener still receives an empty string.
                    kinds = kinds.length()>0?kinds.substring(0,kinds.length()-1):kinds;
                    listener.onReport(kind,kinds);
                }
                dismiss();
            }
        });
        fraudView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag, then restyles. The other four handlers below follow the same
                // pattern for their own flag.
                fraudChecked = !fraudChecked;
                updateOptionStyle(fraudView,fraudChecked);
            }
        });
        pornView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pornChecked = !pornChecked;
                updateOptionStyle(pornView,pornChecked);
            }
        });
        inducementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inducementChecked = !inducementChecked;
                updateOptionStyle(inducementView,inducementChecked);
            }
        });
        crimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crimeChecked = !crimeChecked;
                updateOptionStyle(crimeView,crimeChecked);
            }
        });
        falseInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                falseInfoChecked = !falseInfoChecked;
                updateOptionStyle(falseInfoView,falseInfoChecked);
            }
        });
        // Tapping outside or pressing back closes the dialog without calling the listener.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        // Reads the attributes of the shown dialog's window and writes them back so the dialog
        // spans the full width, keeps its content height and sits centered.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Receives the kind given to show and the comma-joined checked labels, which may be empty.
     */
    public interface ReportListener{
        void onReport(String kind,String reason);
    }

}
