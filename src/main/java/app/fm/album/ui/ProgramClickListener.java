/*
 * Forwards a click on a program row to the owning ProgramListAdapter's listener, passing the
 * W3CFmVodProgram stored as the view's untagged-key tag.
 */
package app.fm.album.ui;

import android.view.View;

import com.selmetix.lib.fm.api.data.W3CFmVodProgram;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramClickListener implements View.OnClickListener {

  public final ProgramListAdapter owner;

  public ProgramClickListener(ProgramListAdapter owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    Intrinsics.checkNotNullParameter(owner, "this$0");
    Object tag = v.getTag();
    W3CFmVodProgram selectedProgram = null;
    if (tag instanceof W3CFmVodProgram) {
      selectedProgram = (W3CFmVodProgram) tag;
    }
    // Nothing happens when the tag is not a program or the owner has no listener set.
    if (selectedProgram != null) {
      ProgramListAdapter.ProgramSelectListener programSelectListener = owner.listener;
      if (programSelectListener != null) {
        programSelectListener.onProgramSelected(selectedProgram);
      }
    }
  }
}
