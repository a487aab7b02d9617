/*
 * Holds lookup tables that turn the ordinal of an ActivityEvent or FragmentEvent into a small case
 * number, so a switch can branch on these fixed numbers instead of on raw ordinals. Each array has
 * one slot per enum constant and is indexed by ordinal(). The listed constants get 1 upward in the
 * order written, and any constant not listed keeps 0.
 */
package elrilin.rxlifecyclecomponents;

public final class LifecycleEnumMaps {
    /**
     * For example, the slot at ActivityEvent.PAUSE.ordinal() holds 4, the fourth event listed.
     */
    public static final int[] $SwitchMap$elrilin$rxlifecyclecomponents$ActivityEvent = new int[ActivityEvent.values().length];
    public static final int[] $SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent;

    static {
        $SwitchMap$elrilin$rxlifecyclecomponents$ActivityEvent[ActivityEvent.CREATE.ordinal()] = 1;
        $SwitchMap$elrilin$rxlifecyclecomponents$ActivityEvent[ActivityEvent.START.ordinal()] = 2;
        $SwitchMap$elrilin$rxlifecyclecomponents$ActivityEvent[ActivityEvent.RESUME.ordinal()] = 3;
        $SwitchMap$elrilin$rxlifecyclecomponents$ActivityEvent[ActivityEvent.PAUSE.ordinal()] = 4;
        $SwitchMap$elrilin$rxlifecyclecomponents$ActivityEvent[ActivityEvent.STOP.ordinal()] = 5;
        $SwitchMap$elrilin$rxlifecyclecomponents$ActivityEvent[ActivityEvent.DESTROY.ordinal()] = 6;
        // Assigned only here, after the activity table is filled; as a final field it can have no
        // other assignment.
        $SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent = new int[FragmentEvent.values().length];
        $SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent[FragmentEvent.ATTACH.ordinal()] = 1;
        $SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent[FragmentEvent.CREATE.ordinal()] = 2;
        $SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent[FragmentEvent.CREATE_VIEW.ordinal()] = 3;
        $SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent[FragmentEvent.START.ordinal()] = 4;
        $SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent[FragmentEvent.RESUME.ordinal()] = 5;
        $SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent[FragmentEvent.PAUSE.ordinal()] = 6;
        $SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent[FragmentEvent.STOP.ordinal()] = 7;
        $SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent[FragmentEvent.DESTROY_VIEW.ordinal()] = 8;
        // DESTROY gets 9 here but 6 in the activity table, because the numbers are per enum, not
        // shared.
        $SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent[FragmentEvent.DESTROY.ordinal()] = 9;
        $SwitchMap$elrilin$rxlifecyclecomponents$FragmentEvent[FragmentEvent.DETACH.ordinal()] = 10;
    }
}
