/*
 * Mutable pair of a card brand name and a format string, set together through the two-argument
 * constructor or one at a time through the setters.
 */
package it.evroza.xpay.Utils;

public class CardFormat
{
    private String cardBrandName;
    private String cardFormat;

    /**
     * Leaves both fields null until a setter is called.
     */
    public CardFormat()
    {
    }

    public CardFormat(
            String cardBrandName,
            String cardFormat
    ){

        this.cardBrandName = cardBrandName;
        this.cardFormat = cardFormat;
    }

    public String getCardBrandName()
    {
        return cardBrandName;
    }

    public String getCardFormat()
    {
        return cardFormat;
    }

    public void setCardBrandName(String cardBrandName)
    {
        this.cardBrandName = cardBrandName;
    }

    public void setCardFormat(String cardFormat)
    {
        this.cardFormat = cardFormat;
    }
}
