/*
 * Broadcast receiver that, when enabled, judges hangman games on standard input. Each round number
 * is followed by the word and the guessed letters, and -1 ends play. Results pass through the
 * static word and wrongCount fields; removeLetter and advanceCounter set them, and playRound reads
 * them back.
 */
package open.phasemargin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Scanner;

public class NiceLmLuminousFReceiver extends BroadcastReceiver {

    public NiceLmLuminousFReceiver() {}

    public static String word;
    public static int wrongCount;

    public boolean enabled = false;

    public final boolean isEnabled() {
        return enabled;
    }

    public void startGame() {
        playGame(null);
    }

    public void playIfEnabled() {
        if (isEnabled()) {
            startGame();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        playIfEnabled();
    }

    public static void playGame(String[] args) {
        Scanner scanner = new Scanner(System.in);
        while (true) {
            int r = scanner.nextInt();
            if (r == -1) {
                return;
            } else {
                playRound(scanner, r);
            }
        }
    }

    /**
     * Skips the rest of the round-number line before reading the word line and then the guess
     * line.
     */
    public static void playRound(Scanner scanner, int r) {
        int wrongs = 0;
        scanner.nextLine();
        String remaining = scanner.nextLine();
        char[] chars = scanner.nextLine().toCharArray();
        // Guesses after the word is done or the seventh miss no longer count.
        for (int i = 0; i < chars.length && !remaining.equals("") && wrongs < 7; i++) {
            // A hit removes every copy of that letter, so guessing it again counts as a miss.
            // Example: in cheese, guessing e removes all three at once.
            if (remaining.indexOf(chars[i]) != -1) {
                removeLetter(remaining, chars, i);
                remaining = word;
            } else {
                advanceCounter(wrongs);
                wrongs = wrongCount;
            }
        }
        printRound(r);
        // A win requires every letter gone with fewer than 7 misses, the seventh being a loss.
        if (remaining.equals("") && wrongs < 7) {
            printWin();
        } else if (wrongs > 6) {
            System.out.println("You lose.");
        } else {
            System.out.println("You chickened out.");
        }
    }

    public static void advanceCounter(int wrongs) {
        wrongCount = wrongs;
        wrongCount = wrongs + 1;
    }

    public static void printWin() {
        System.out.println("You win.");
    }

    public static void printRound(int r) {
        System.out.println("Round " + r);
    }

    /**
     * Stores the word with every occurrence of the guessed character removed; replaceAll takes
     * that character as a regular expression.
     */
    public static void removeLetter(String word, char[] chars, int index) {
        NiceLmLuminousFReceiver.word = word;
        NiceLmLuminousFReceiver.word = word.replaceAll("" + chars[index], "");
    }
}
