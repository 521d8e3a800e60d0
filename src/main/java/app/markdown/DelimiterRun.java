/*
 * Node in a doubly linked list of delimiter runs, holding the character, whether it can open or
 * close, and left and right counts starting at 1; next starts null.
 */
package app.markdown;

import blocks.BlockNode;

public final class DelimiterRun {
  public final BlockNode block;
  public DelimiterRun previous;
  public DelimiterRun next;
  public int leftCount = 1;
  public int rightCount = 1;
  public final char delimiter;
  public final boolean canOpen;
  public final boolean canClose;

  public DelimiterRun(
      BlockNode block,
      char delimiter,
      boolean canOpen,
      boolean canClose,
      DelimiterRun previous) {
    this.block = block;
    this.delimiter = delimiter;
    this.canOpen = canOpen;
    this.canClose = canClose;
    this.previous = previous;
  }
}
