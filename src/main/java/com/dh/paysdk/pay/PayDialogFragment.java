/*
 * Shows a bottom-anchored, full-width dialog that lists the pay items passed to newInstance and
 * turns a tap on one item into a payment. The item's cmd is merged into the payInfo JSON and
 * posted to the pay action URL through PayRequester. A result of 1 hands the returned order id,
 * data and cmdLink to PayController; other results, network failures and every cancel path end in
 * callbackFail. All outcomes go to the IDHSDKCallback given by setCallback as operation 2, with
 * code 0 for success or 1 for failure. A null callback turns every report into a silent no-op, and
 * dismissDialog clears it.
 */
package com.dh.paysdk.pay;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dh.callback.IDHSDKCallback;
import com.dh.compat.ResourceHelper;
import com.dh.framework.exception.DHException;
import com.dh.logsdk.log.Log;
import com.dh.paysdk.DHPaySDKHelper;
import com.dh.paysdk.entities.PayItem;
import com.dh.paysdk.support.http.PayRequestCallback;
import com.dh.paysdk.support.http.PayRequester;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayDialogFragment extends DialogFragment {

    /**
     * Created in onCreateView and used by the adapter to load each item's image from its imgurl,
     * so getView depends on onCreateView having run first.
     */
    private FinalBitmap imageLoader;

    private View container;
    private ListView listView;

    private PayListAdapter adapter;

    /**
     * Read back from the fragment arguments in onCreate. It stays null when there are no
     * arguments, and the list then shows no rows.
     */
    private ArrayList<PayItem> payList;
    /**
     * JSON text of the order. startPay parses it and adds the chosen item's fields before sending
     * it.
     */
    private String payInfo;

    /**
     * Package-visible receiver of results. dismissDialog sets it to null, so nothing is reported
     * after the dialog closes through that path.
     */
    IDHSDKCallback callback;


    /**
     * Both values go into the arguments bundle rather than into fields, so the framework can
     * restore them when it recreates the fragment.
     */
    public static PayDialogFragment newInstance(String payinfo, ArrayList<PayItem> paylist) {
        PayDialogFragment dialogFragment = new PayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("payInfo", payinfo);
        bundle.putSerializable("payList", paylist);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the callback field, across configuration changes. The
        // callback is not part of the arguments and would otherwise be lost.
        setRetainInstance(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            payList = (ArrayList<PayItem>) bundle.get("payList");
            // A missing key yields an empty string. startPay cannot parse that as JSON, so it ends
            // up posting an empty request body.
            payInfo = bundle.getString("payInfo", "");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();

        View v = inflater.inflate(ResourceHelper.getLayout("dh_pay_list", context), container, false);

        this.container = v.findViewById(ResourceHelper.getId("dh_paylist_container", context));
        // Tapping the area around the list counts as a cancel. The failure is reported before
        // dismissDialog, because dismissDialog clears the callback and a later report would be
        // dropped.
        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Log.d("onClick cancel container");
                callbackFail("user cancel");
                dismissDialog();
            }
        });

        listView = (ListView) v.findViewById(ResourceHelper.getId("dh_paylist", context));

        View btn = v.findViewById(ResourceHelper.getId("dh_paylist_btn", context));
        // The cancel button uses the same order as the container: report first, then dismiss.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Log.d("onClick cancel button");
                callbackFail("user cancel");
                dismissDialog();
            }
        });

        adapter = new PayListAdapter();
        listView.setAdapter(adapter);

        imageLoader = FinalBitmap.create(context);


        // Window setup happens here rather than in onStart because requestWindowFeature must run
        // before the dialog receives its content view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        // A dim amount of 0 leaves the screen behind the sheet undimmed, and the transparent
        // background lets the inflated layout draw its own shape.
        getDialog().getWindow().setDimAmount(0);

        //动画
        getDialog().getWindow().getAttributes().windowAnimations = ResourceHelper.getStyle("anim_from_bottom", context);

        // Lets back presses cancel the dialog, which routes them through onCancel.
        setCancelable(true);

        return v;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        Log.d("onCancelDialog");
        callbackFail("user cancel");
    }

    @Override
    public final void onStart() {
        super.onStart();

        Log.d("onStart");

        //设置Dialog的宽度铺满屏幕
        setFullWidth();
    }


    /**
     * Adapter over payList that also runs the payment flow for a tapped row. It reads the
     * fragment's payList, payInfo, imageLoader and callback directly.
     */
    final class PayListAdapter extends BaseAdapter {

        /**
         * Holds the cmdLink from the latest response with result 1, and each such response
         * overwrites it.
         */
        String cmdLink = "";

        /**
         * View holder cached in each row's tag, so recycled rows skip the findViewById lookups.
         */
        final class ItemHolder {
            View itemView;
            ImageView imageView;
            TextView titleView;
            TextView descView;
        }

        @Override
        public final int getCount() {
            // A null list gives zero rows, so getView is never asked for a position in that case.
            return payList == null ? 0 : payList.size();
        }

        @Override
        public final Object getItem(int position) {
            return getPayItem(position);
        }

        private PayItem getPayItem(int position) {
            return payList == null ? null : payList.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The position doubles as the id, so ids do not stay stable when the list changes.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Activity context = getActivity();
            ItemHolder itemHolder = null;
            // A null convertView means a fresh row is inflated and its holder is attached.
            // Otherwise the holder stored by an earlier call is reused.
            if (convertView == null) {
                convertView = View.inflate(context, ResourceHelper.getLayout("dh_pay_item", context), null);

                itemHolder = new ItemHolder();
                itemHolder.itemView = convertView.findViewById(ResourceHelper.getId("dh_pay_item", context));
                itemHolder.imageView = (ImageView) convertView.findViewById(ResourceHelper.getId("dh_payitem_img", context));
                itemHolder.titleView = (TextView) convertView.findViewById(ResourceHelper.getId("dh_payitem_title", context));
                itemHolder.descView = (TextView) convertView.findViewById(ResourceHelper.getId("dh_payitem_desc", context));
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            final PayItem payItem = getPayItem(position);
            if (payItem != null) {
                imageLoader.display(itemHolder.imageView, payItem.imgurl);
                itemHolder.titleView.setText(payItem.payname);
                itemHolder.descView.setText(payItem.info);

                // The listener is replaced on every bind, so a recycled row starts the payment for
                // the item it now shows.
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startPay(payItem);
                    }
                });
            }
            return convertView;
        }

        public final void startPay(PayItem payItem) {
            // A cmd of -1 is reported as server busy and no request is sent. The dialog stays
            // open.
            if (Integer.valueOf(payItem.cmd) == -1) {
                callbackFail("server busy, try later");
            } else {
                JSONObject json = null;
                try {
                    // Adds an empty paychannel and the item's cmd, e.g. {"amount":6} becomes
                    // {"amount":6,"paychannel":"","cmd":<cmd>}. If payInfo is not valid JSON, json
                    // stays null and an empty body is posted.
                    json = new JSONObject(payInfo);
                    json.put("paychannel", "");
                    json.put("cmd", payItem.cmd);
                } catch (JSONException e) {
                    new DHException(e).log();
                }
                PayRequester.request(getActivity(),
                        DHPaySDKHelper.getInstance().getPayAPIListInfo().getSdkcp_actionurl(),
                        json == null ? "" : json.toString(),
                        new PayRequestCallback(getActivity()) {
                            @Override
                            public final void onResponse(String content) {
                                super.onResponse(content);
                                Log.d(content);
                                try {
                                    JSONObject json = new JSONObject(content);
                                    // A missing or non-numeric result reads as 0 and lands in the
                                    // default branch.
                                    int result = json.optInt("result");
                                    switch (result) {
                                        case 1:
                                            String orderId = json.optString("orderid");
                                            String data = json.optString("data");
                                            cmdLink = json.optString("cmdLink");

                                            // init must precede pay so that the controller holds
                                            // this order's link and id when pay runs with the
                                            // returned data.
                                            PayController.getInstance().init(cmdLink, orderId);
                                            PayController.getInstance().pay(PayDialogFragment.this.getActivity(), data, new IDHSDKCallback() {
                                                @Override
                                                public void onDHSDKResult(int operationId, int resultCode, String resultContent) {
                                                    // Only code 0 closes the dialog. Any other code
                                                    // reports failure and keeps the list open, so the
                                                    // user can retry or choose another item.
                                                    if (resultCode == 0) {
                                                        if (callback != null) {
                                                            callback.onDHSDKResult(2, 0, resultContent);
                                                        }
                                                        dismissDialog();
                                                    } else {
                                                        if (callback != null) {
                                                            callback.onDHSDKResult(2, 1, resultContent);
                                                        }
                                                    }
                                                }
                                            });
                                            break;
                                        case 2:
                                            callbackFail("already payed");
                                            break;
                                        case 3:
                                            callbackFail("invalid pay params");
                                            break;
                                        default:
                                            callbackFail("no result type defined");
                                            break;
                                    }
                                } catch (JSONException e) {
                                    new DHException(e).log();
                                    // Malformed response text is reported with the parser's own
                                    // message.
                                    callbackFail(e.getLocalizedMessage());
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable, int errorNo, String strMsg) {
                                super.onFailure(throwable, errorNo, strMsg);
                                callbackFail("Throwable: " + throwable.toString() + ", errorNo: " + errorNo + ", strMsg: " + strMsg);
                            }
                        });
            }
        }
    }

    private void setFullWidth() {
        // Only the width is changed. Gravity and animation set earlier stay in place because the
        // same attributes object is written back.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @SuppressWarnings("unused")
    private void callbackOk(String msg) {
        Log.d("callbackOk: " + msg);
        dismissDialog();
        if (callback != null) {
            callback.onDHSDKResult(2, 0, msg);
        }
    }

    /**
     * Reports failure without closing the dialog. Paths that should also close it call
     * dismissDialog afterwards.
     */
    public final void callbackFail(String msg) {
        Log.d("callbackFail: " + msg);
        if (callback != null) {
            callback.onDHSDKResult(2, 1, msg);
        }
    }

    public final void showDialog(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    /**
     * Dismisses first and then drops the callback, so any report made after this call reaches
     * nobody.
     */
    public final void dismissDialog() {
        dismiss();
        if (callback != null) {
            callback = null;
        }
    }

    public final void setCallback(IDHSDKCallback callback) {
        this.callback = callback;
    }

}
