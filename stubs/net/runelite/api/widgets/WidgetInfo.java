/* Stand-in for the host client's WidgetInfo: the Barrows widgets, by group and child. */
package net.runelite.api.widgets;

public enum WidgetInfo
{
    BARROWS_BROTHERS(24, 0),
    BARROWS_FIRST_PUZZLE(25, 0),
    BARROWS_PUZZLE_ANSWER1(25, 13),
    BARROWS_PUZZLE_ANSWER2(25, 15),
    BARROWS_PUZZLE_ANSWER3(25, 17);

    private final int groupId;
    private final int childId;

    WidgetInfo(int groupId, int childId)
    {
        this.groupId = groupId;
        this.childId = childId;
    }

    public int getId()
    {
        return groupId << 16 | childId;
    }
}
