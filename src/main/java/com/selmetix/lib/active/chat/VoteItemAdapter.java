/*
 * Binds an editable list of vote-option strings to rows that have an edit field, a remove button
 * and a hint view, and writes each edit back into the shared items list. An entry containing %init
 * is shown without that marker, cannot take focus by touch, and opens a click listener instead.
 * fitListHeight measures every row so the attached ListView can be given its full height; listView
 * must be set before it is called.
 */
package com.selmetix.lib.active.chat;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.pui.IMyTextWatcher;
import com.selmetix.lib.pui.toast.PUIToast;

import app.res.common.ViewIds;
import app.res.common.ResourceIds;
import app.chat.message.VoteOptionClickListener;
import app.chat.message.VoteRemoveListener;

import java.util.List;
import app.common.CommonUtils;

/**
 * 聊天室投票选项输入
 */
public class VoteItemAdapter extends ArrayAdapter<String> {
  public Context context;
  public int layoutResId;
  public List<String> items;
  public boolean updatingText;
  public ListView listView;

  public static final int INITIAL_MODE;

  static {
    INITIAL_MODE = 0;
  }

  public VoteItemAdapter(@NonNull Context context, int layoutResId, List<String> items) {
    super(context, layoutResId, items);
    this.context = context;
    this.layoutResId = layoutResId;
    this.items = items;
  }


  /**
   * 将ListView的高度，填充满子项元素累积的高度
   */
  public void fitListHeight() {
    // Inflates and measures a fresh row for each item with no size limit, then adds one divider
    // between neighbouring rows; three 48px rows with 2px dividers give 148. With no items, the
    // result is minus one divider height.
    int totalHeight = 0;
    int count = getCount();
    for (int i = 0; i < count; i++) {
      View listItem = getView(i, null, listView);
      listItem.measure(0, 0);
      totalHeight += listItem.getMeasuredHeight();
    }
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    int dividerHeight = listView.getDividerHeight();
    params.height = totalHeight + (dividerHeight * (count - 1));
    listView.setLayoutParams(params);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @NonNull
  @Override
  public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    final ViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
      holder = new ViewHolder();
      holder.editText = convertView.findViewById(ViewIds.launch_vote_option_edit);
      holder.removeButton = convertView.findViewById(ViewIds.launch_vote_option_remove);
      holder.hintView = convertView.findViewById(ViewIds.launch_vote_hint);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    holder.editText.setTag(String.valueOf(position));
    String test = items.get(position);
    String text = items.get(position);
    if (test.contains("%init")) {
      holder.editText.setFocusableInTouchMode(false);
      holder.editText.setOnClickListener(
          new VoteOptionClickListener(VoteItemAdapter.this, position, holder));
      // Drops the last five characters, the length of %init, so the marker is expected at the end
      // of the string.
      text = test.substring(0, test.length() - 5);//去除末尾的提示性标记"%init"
    } else
      // 防止重用, edittext失去了点击监听
      holder.editText.setOnClickListener(null);
    // On a recycled row the previous watcher is still attached during setText; the flag makes it
    // return early so it does not overwrite another position's item.
    updatingText = true;
    holder.editText.setText(text);
    test.contains("%init");
    updatingText = false;
    // A recycled row's old watcher captured an old position, so it is removed before a new one is
    // added for this position.
    if (holder.textWatcher != null) {
      holder.editText.removeTextChangedListener(holder.textWatcher);
    }
    holder.textWatcher = new IMyTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        if (updatingText) {
          return;
        }
        // Replaces the entry at the captured position with the typed text, which also drops any
        // %init marker.
        items.remove(position);
        items.add(position, s.toString());
        // The limit is 60 characters in English and 35 otherwise; reaching it shows a toast but
        // does not cut the text.
        int max = CommonUtils.isEnglish() ? 60 : 35;
        if (holder.editText.length() >= max) {
          PUIToast.showShortToast(
              String.format(StringUtils.getString(ResourceIds.string_vote_option_limit), max));
        }
      }
    };
    holder.editText.addTextChangedListener(holder.textWatcher);
    holder.removeButton.setOnClickListener(new VoteRemoveListener(VoteItemAdapter.this,holder,position));
    return convertView;
  }

  public static class ViewHolder {
    public EditText editText;
    public ImageView removeButton;
    public TextView hintView;
    public IMyTextWatcher textWatcher;
  }
}
