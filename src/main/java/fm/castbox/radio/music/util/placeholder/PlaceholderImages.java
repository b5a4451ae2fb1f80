/*
 * Supplies placeholder image resource ids from a fixed set of six, either as the whole array, by
 * position, or as random picks. Random picks share static state so that two consecutive picks
 * never repeat.
 */
package fm.castbox.radio.music.util.placeholder;

import fm.castbox.radio.music.R;

import java.util.Random;

public class PlaceholderImages {

    private static int[] BACKGROUND_IMAGES = {
            R.mipmap.ic_placeholder_1,
            R.mipmap.ic_placeholder_2,
            R.mipmap.ic_placeholder_3,
            R.mipmap.ic_placeholder_4,
            R.mipmap.ic_placeholder_5,
            R.mipmap.ic_placeholder_6,
    };
    private static int[] _randomArrays;
    private static Random RANDOM = new Random();
    /**
     * -1 matches no index, so the first pick leaves the loop after one draw.
     */
    private static int _random = -1;

    public static int[] placeholderImages() {
        return BACKGROUND_IMAGES;
    }

    public static int getPlaceholderImages(int position) {
        // position must be 0 to 5, or this throws ArrayIndexOutOfBoundsException.
        return BACKGROUND_IMAGES[position];
    }

    public static int[] randomPlaceholderImages() {
        // Built once on first call, then the same array is returned every time.
        if(_randomArrays==null){
            _randomArrays =  new int[BACKGROUND_IMAGES.length];
            for (int i = 0; i < _randomArrays.length; i++) {
                _randomArrays[i] = nextPlaceholderImage();
            }
        }

        return _randomArrays;
    }

    // Picks a random image that differs from the previously returned one
    public static int nextPlaceholderImage() {
        int next = _random;
        // Redraws until the index differs from the last one; with six images, each redraw succeeds
        // with probability 5/6.
        while(next==_random){
             next = RANDOM.nextInt(BACKGROUND_IMAGES.length);
        }
        _random = next;
        return BACKGROUND_IMAGES[next];
    }

}
