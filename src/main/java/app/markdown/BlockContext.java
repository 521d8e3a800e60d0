/*
 * Records one block in a chain linked through parent: its node, depth, looseness and marker run,
 * plus open and closing flags that start true and false.
 */
package app.markdown;

import blocks.BlockNode;

public final class BlockContext {
  public final BlockNode block;
  public final int depth;
  public final boolean loose;
  public final BlockContext parent;
  public final DelimiterRun markerInfo;

  public boolean open = true;
  public boolean closing = false;

  public BlockContext(
      BlockNode block,
      int depth,
      BlockContext parent,
      DelimiterRun markerInfo,
      boolean loose) {
    this.block = block;
    this.depth = depth;
    this.loose = loose;
    this.parent = parent;
    this.markerInfo = markerInfo;
  }
}
