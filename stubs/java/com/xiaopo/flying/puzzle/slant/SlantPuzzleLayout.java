// Stand-in for the PuzzleView collage library (com.xiaopo.flying:puzzle, not served by the registries here):
// README, "Stand-ins". Written from the app's calls: rectangular areas, pieces drawn and moved in them.
package com.xiaopo.flying.puzzle.slant;

import com.xiaopo.flying.puzzle.PuzzleLayout;

/** A layout of the slant family; the stand-in cuts it with straight lines too. */
public abstract class SlantPuzzleLayout extends PuzzleLayout {
}
