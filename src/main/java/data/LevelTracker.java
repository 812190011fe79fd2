package data;

/**
 * Progress rules of the five operations (1 addition, 2 subtraction, 3 multiplication, 4 division,
 * 5 expression). Values are put on GameState.editor and set on GameState; the caller saves.
 */
public final class LevelTracker {
    static final String[] NAMES = {"main", "addition", "subtraction", "multiplication", "division", "expression"};
    /** Items of each operation menu (OperationMenuViewModel): the most sections that can open. */
    static final int[] SECTIONS = {5, 8, 8, 8, 6, 5};
    /**
     * Opened sections of operation k that open operation k + 1 on the main menu: there its bar
     * shows (sections - 1) * 100 / 4, 3, 3, 2, which is full at 5, 4, 4, 3.
     */
    static final int[] NEXT_OPERATION_AT = {0, 5, 4, 4, 3};

    /** The level of operation 1 to 5; for the main menu (0) the number of open operations. */
    public static int getLevel(int menu) {
        switch (menu) {
            case 1: return GameState.additionLevel;
            case 2: return GameState.subtractionLevel;
            case 3: return GameState.multiplicationLevel;
            case 4: return GameState.divisionLevel;
            case 5: return GameState.expressionLevel;
            default: return GameState.mainOpenedSections;
        }
    }

    /**
     * Adds a quiz's progress points to the operation's xp. Every full 100 points raise its level
     * by one, keep the rest, and open its next menu section while one is closed (setting the
     * "_ch" flag that makes the menu show it). Then the main menu may open the next operation.
     */
    public static void recordProgress(int operation, int points) {
        int[] state = read(operation);
        int xp = state[2] + points;
        while (xp >= 100) {
            xp -= 100;
            state[1]++;
            if (state[0] < SECTIONS[operation]) {
                state[0]++;
                write(operation, state[0]);
            }
        }
        GameState.editor.putInt(NAMES[operation] + "_level", state[1]);
        GameState.editor.putInt(NAMES[operation] + "_xp", xp);
        switch (operation) {
            case 1: GameState.additionLevel = state[1]; GameState.additionXp = xp; break;
            case 2: GameState.subtractionLevel = state[1]; GameState.subtractionXp = xp; break;
            case 3: GameState.multiplicationLevel = state[1]; GameState.multiplicationXp = xp; break;
            case 4: GameState.divisionLevel = state[1]; GameState.divisionXp = xp; break;
            case 5: GameState.expressionLevel = state[1]; GameState.expressionXp = xp; break;
        }
        int open = GameState.mainOpenedSections;
        if (open >= 1 && open < 5 && read(open)[0] >= NEXT_OPERATION_AT[open]) {
            write(0, open + 1);
        }
    }

    /** The first visit to an operation's learn screen (its first section) opens the second. */
    public static void startLevel(int type) {
        int opened = read(type)[0];
        if (opened < SECTIONS[type]) {
            write(type, opened + 1);
        }
    }

    /** {opened sections, level, xp} of operation 1 to 5. */
    static int[] read(int operation) {
        switch (operation) {
            case 1: return new int[]{GameState.additionOpenedSections, GameState.additionLevel, GameState.additionXp};
            case 2: return new int[]{GameState.subtractionOpenedSections, GameState.subtractionLevel, GameState.subtractionXp};
            case 3: return new int[]{GameState.multiplicationOpenedSections, GameState.multiplicationLevel, GameState.multiplicationXp};
            case 4: return new int[]{GameState.divisionOpenedSections, GameState.divisionLevel, GameState.divisionXp};
            default: return new int[]{GameState.expressionOpenedSections, GameState.expressionLevel, GameState.expressionXp};
        }
    }

    /** Sets the opened sections of a menu (0 = main) and raises its "_ch" flag. */
    static void write(int menu, int opened) {
        GameState.editor.putInt(NAMES[menu] + "_opened_sections", opened);
        GameState.editor.putBoolean(NAMES[menu] + "_opened_sections_ch", true);
        switch (menu) {
            case 0: GameState.mainOpenedSections = opened; GameState.mainOpenedSectionsChecked = true; break;
            case 1: GameState.additionOpenedSections = opened; GameState.additionOpenedSectionsChecked = true; break;
            case 2: GameState.subtractionOpenedSections = opened; GameState.subtractionOpenedSectionsChecked = true; break;
            case 3: GameState.multiplicationOpenedSections = opened; GameState.multiplicationOpenedSectionsChecked = true; break;
            case 4: GameState.divisionOpenedSections = opened; GameState.divisionOpenedSectionsChecked = true; break;
            default: GameState.expressionOpenedSections = opened; GameState.expressionOpenedSectionsChecked = true; break;
        }
    }
}
