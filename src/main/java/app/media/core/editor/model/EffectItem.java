package app.media.core.editor.model;

/**
 * One entry of the effect list: the thumbnail it shows.
 */
public class EffectItem
{
    public int imageRes;

    public EffectItem(int imageRes)
    {
        this.imageRes = imageRes;
    }
}
