package quarilia.appTech.dijju.movies.movie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class movieFragment {

    /**
     * Returns size distinct random integers from min to max, both included, in random order.
     */
    public static List<Integer> getRandomNonRepeatingIntegers(int size, int min, int max) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            numbers.add(i);
        }
        Collections.shuffle(numbers);
        return new ArrayList<>(numbers.subList(0, size));
    }
}
