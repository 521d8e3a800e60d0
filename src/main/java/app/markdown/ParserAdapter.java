/*
 * Wraps one of two delegate parsers chosen by kind. With kind 0 it holds a ListItemParser, accepts
 * any child block, acts as a container and starts a block from the state's rest; with kind 1 it
 * holds a ParagraphParser, keeps the base class answers for containment and container status, and
 * never starts a block. Lines passed to addLine are discarded.
 */
package app.markdown;

import blocks.BlockParser;
import blocks.ListItemParser;
import blocks.ParagraphParser;

import parser.AbstractBlockParser;

import results.BlockStart;

public final class ParserAdapter
    extends AbstractBlockParser {

  public final int kind;
  public final BlockParser delegate;

  public ParserAdapter(int kind) {
    this.kind = kind;
    switch (kind) {
    case 1: this.delegate = new ParagraphParser(); break;
    default: this.delegate = new ListItemParser(1);
    }
  }

  private final void consume(CharSequence line) {}

  @Override
  public void addLine(CharSequence line) {}

  @Override
  public boolean canContain(BlockParser block) {
    switch (this.kind) {
    default: return super.canContain(block);
    case 0: return true;
    }
  }

  @Override
  public final BlockParser getBlockParser() {
    switch (this.kind) {
    default: return (ParagraphParser)this.delegate;
    case 0: return (ListItemParser)this.delegate;
    }
  }

  @Override
  public boolean isContainer() {
    switch (this.kind) {
    default: return super.isContainer();
    case 0: return true;
    }
  }

  @Override
  public final BlockStart tryStart(ParserState state) {
    switch (this.kind) {
    default: return null;
    case 0: return BlockStart.of(state.rest);
    }
  }
}
