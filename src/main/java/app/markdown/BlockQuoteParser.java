/*
 * Recognises a quote start: under four columns of indent, then '>' at the first non-space column.
 * tryStart returns the index past the marker and one optional space or tab, or null otherwise.
 */
package app.markdown;

import blocks.BlockParser;
import blocks.BlockParserFactory;

import parser.AbstractBlockParser;

import results.BlockStart;

public final class BlockQuoteParser
    extends AbstractBlockParser {

  public final BlockParserFactory parser =
      new BlockParserFactory();

  public static boolean isBlockQuoteStart(
      final ParserState state,
      final int column) {
    final CharSequence line =
        state.line;

    // Checking column against the length first keeps charAt in range on short or blank lines.
    return state.indent < 4
        && column < line.length()
            && line.charAt(column) == '>';
  }

  @Override
  public final BlockParser getBlockParser() {
    return this.parser;
  }

  @Override
  public final BlockStart tryStart(
      final ParserState state) {
    final int column =
        state.nextNonSpace;

    if (isBlockQuoteStart(state, column)) {
      // For "  > x" with index 0 and indent 2 this is 3; the space at column 3 lifts newIndex to
      // 4.
      final int spaceAfter =
          state.index + state.indent + 1;

      final CharSequence line =
          state.line;
      final int newColumn =
          column+1;

      // A single tab or space after the marker is consumed as part of it.
      final int newIndex =
          newColumn < line.length()
              ? line.charAt(newColumn) == '\t'
                  || line.charAt(newColumn) == ' '
                      ? spaceAfter + 1 : spaceAfter
                          : spaceAfter;

      return new BlockStart(
          -1, newIndex, false);
    }

    return null;
  }
}
