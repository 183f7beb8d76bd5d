/*
 * Writes numbers to a kotlinx.serialization JSON composer as unsigned decimals, so a byte, short,
 * int or long is read as if it had no sign bit. The quoted flag is fixed at construction and makes
 * every overload call printQuoted instead of print(String).
 */
package json;

public final class JsonStringWriter extends kotlinx.serialization.json.internal.Composer {
   public final boolean quoted;

   public JsonStringWriter(kotlinx.serialization.json.internal.InternalJsonWriter sink, boolean quoted) {
      super(sink);
      this.quoted = quoted;
   }

   @Override
   public final void print(byte value) {
      String data;
      if (this.quoted) {
         // Masking with 255 widens the byte without sign extension, so (byte) -1 prints as 255.
         data = String.valueOf(value & 255);
         this.printQuoted(data);
      } else {
         data = String.valueOf(value & 255);
         this.print(data);
      }

   }

   @Override
   public final void print(int value) {
      String text;
      if (this.quoted) {
         // Widening to long and keeping the low 32 bits makes -1 print as 4294967295.
         text = Long.toString((long)value & 4294967295L, 10);
         this.printQuoted(text);
      } else {
         text = Long.toString((long)value & 4294967295L, 10);
         this.print(text);
      }

   }

   // Negative values are written as their unsigned decimal form
   @Override
   public final void print(long value) {
      String text;
      if (this.quoted) {
         if (value == 0L) {
            text = "0";
         } else if (value > 0L) {
            text = Long.toString(value, 10);
         } else {
            char[] digits = new char[64];
            // Shifting right unsigned and then dividing by 5 gives the unsigned value divided by
            // 10, and that fits in a signed long. The last digit is value minus quotient times 10,
            // with the product wrapping. For -1 the quotient is 1844674407370955161, and ten times
            // that wraps to -6, so the last digit is -1 - (-6) = 5.
            long quotient = value >>> 1;
            long radix = 10;
            quotient /= 5;
            digits[63] = Character.forDigit((int)(value - quotient * radix), 10);
            int start = 63;

            // The quotient is now non-negative, so signed % and / give the remaining digits from
            // right to left.
            while(quotient > 0L) {
               --start;
               digits[start] = Character.forDigit((int)(quotient % radix), 10);
               quotient /= radix;
            }

            text = new String(digits, start, 64 - start);
         }

         this.printQuoted(text);
      } else {
         if (value == 0L) {
            text = "0";
         } else if (value > 0L) {
            text = Long.toString(value, 10);
         } else {
            char[] digits = new char[64];
            long quotient = value >>> 1;
            long radix = 10;
            quotient /= 5;
            digits[63] = Character.forDigit((int)(value - quotient * radix), 10);
            int start = 63;

            while(quotient > 0L) {
               --start;
               digits[start] = Character.forDigit((int)(quotient % radix), 10);
               quotient /= radix;
            }

            text = new String(digits, start, 64 - start);
         }

         this.print(text);
      }

   }

   @Override
   public final void print(short value) {
      String text;
      if (this.quoted) {
         // Masking with 0xffff widens the short without a sign, so (short) -1 prints as 65535.
         text = String.valueOf(value & '\uffff');
         this.printQuoted(text);
      } else {
         text = String.valueOf(value & '\uffff');
         this.print(text);
      }

   }
}
