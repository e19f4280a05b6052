/*
 * Converts text between a Latin-letter romanization of Sinhala, called Singlish in the code, and
 * Sinhala Unicode script, in both directions. Each direction builds parallel lookup tables on
 * every call and then runs ordered passes of literal replacement through charReplace. The order of
 * the passes and of the table entries decides which key wins when keys overlap. Each pass searches
 * for text in one script and writes the other, so output from an earlier pass is not matched again
 * by a later one.
 */
package com.melbelor.learn.korean.android.common;

/**
 * Has no fields, so each method depends only on its arguments.
 */
public class SinglishConverter {
    /**
     * Turns romanized text into Sinhala in five passes: the aq and aQ pairs, each consonant
     * followed by a vowel, bare consonants, bare vowels, then the special marks. A null lastStr
     * throws NullPointerException from charReplace, and an empty string comes back empty.
     */
    public String sinToUnI(String lastStr){
        try{
            // The three vowel arrays are parallel. Index j holds the romanized key, the
            // independent vowel letter used at the start of a syllable, and the dependent sign
            // attached to a consonant. Longer keys that share a first letter come before the
            // shorter one, such as aa, ae and au before a, and ei before e, because the passes
            // below try keys in index order.
            int vowelLen=18;
            String[] vowelsUni = new String[vowelLen];
            String[] vowelSinglish = new String[vowelLen];
            String[] vowelsSigns = new String[vowelLen];

            vowelsUni[0]="ආ";
            vowelSinglish[0]="aa";
            vowelsSigns[0]="ා";

            vowelsUni[1]="ඇ";
            vowelSinglish[1]="ae";
            vowelsSigns[1]="ැ";

            vowelsUni[2]="ඖ";
            vowelSinglish[2]="au";
            vowelsSigns[2]="ෞ";

            vowelsUni[3]="අ";
            vowelSinglish[3]="a";
            // The empty sign makes consonant plus a produce the consonant letter alone, since the
            // letter already carries that vowel; ka becomes ක.
            vowelsSigns[3]="";

            vowelsUni[4]="ඈ";
            vowelSinglish[4]="A";
            vowelsSigns[4]="ෑ";

            vowelsUni[5]="ඉ";
            vowelSinglish[5]="i";
            vowelsSigns[5]="ි";

            vowelsUni[6]="ඊ";
            vowelSinglish[6]="I";
            vowelsSigns[6]="ී";

            vowelsUni[7]="උ";
            vowelSinglish[7]="u";
            vowelsSigns[7]="ු";
        
            vowelsUni[8]="ඌ";
            vowelSinglish[8]="U";
            vowelsSigns[8]="ූ";
        
            vowelsUni[9]="ඓ";
            vowelSinglish[9]="ei";
            vowelsSigns[9]="\u0ddb";
        
            vowelsUni[10]="එ";
            vowelSinglish[10]="e";
            vowelsSigns[10]="ෙ";
        
            vowelsUni[11]="ඒ";
            vowelSinglish[11]="E";
            vowelsSigns[11]="ේ";
        
            vowelsUni[12]="ඔ";
            vowelSinglish[12]="o";
            vowelsSigns[12]="ො";
        
            vowelsUni[13]="ඕ";
            vowelSinglish[13]="O";
            vowelsSigns[13]="ෝ";
        
            vowelsUni[14]="සෘ";
            vowelSinglish[14]="sru";
            vowelsSigns[14]="ෘ";
        
            vowelsUni[15]="සෲ";
            vowelSinglish[15]="srU";
            vowelsSigns[15]="ෲ";
        
            vowelsUni[16]="ඏ";
            vowelSinglish[16]="lr";
            vowelsSigns[16]="ෟ";
        
            vowelsUni[17]="ඐ";
            vowelSinglish[17]="Lr";
            vowelsSigns[17]="ෳ";
        
            // Two-letter consonant keys are listed before the single letters, so th is converted
            // as one consonant instead of t followed by h.
            int conLen=41;
            String[] consonantsUni = new String[conLen];
            String[] consonantsSinglish = new String[conLen];

            consonantsUni[0]="ඟ";
            consonantsSinglish[0]="gh";

            consonantsUni[1]="ඥ";
            consonantsSinglish[1]="Gn";

            consonantsUni[2]="ඝ";
            consonantsSinglish[2]="Gh";

            consonantsUni[3]="ච";
            consonantsSinglish[3]="ch";
        
            consonantsUni[4]="ඡ";
            consonantsSinglish[4]="Ch";
        
            consonantsUni[5]="ඣ";
            consonantsSinglish[5]="jh";
        
            consonantsUni[6]="ඤ";
            consonantsSinglish[6]="Kn";
        
            consonantsUni[7]="\u0db3";
            consonantsSinglish[7]="dH";
        
            consonantsUni[8]="ද";
            consonantsSinglish[8]="dh";
        
            consonantsUni[9]="\u0daa";
            consonantsSinglish[9]="dD";
        
            consonantsUni[10]="ධ";
            consonantsSinglish[10]="Dh";
        
            consonantsUni[11]="\u0dac";
            consonantsSinglish[11]="DH";
        
            consonantsUni[12]="ත";
            consonantsSinglish[12]="th";
        
            consonantsUni[13]="ථ";
            consonantsSinglish[13]="Th";
        
            consonantsUni[14]="ඵ";
            consonantsSinglish[14]="ph";
        
            consonantsUni[15]="\u0db7";
            consonantsSinglish[15]="bh";
        
            consonantsUni[16]="ඞ";
            consonantsSinglish[16]="nq";
        
            consonantsUni[17]="ශ";
            consonantsSinglish[17]="sh";
        
            consonantsUni[18]="ෂ";
            consonantsSinglish[18]="Sh";
        
            consonantsUni[19]="ක";
            consonantsSinglish[19]="k";
        
            consonantsUni[20]="ඛ";
            consonantsSinglish[20]="K";
        
            consonantsUni[21]="ග";
            consonantsSinglish[21]="g";
        
            consonantsUni[22]="ජ";
            consonantsSinglish[22]="j";
        
            consonantsUni[23]="ට";
            consonantsSinglish[23]="t";
        
            consonantsUni[24]="ඨ";
            consonantsSinglish[24]="T";
        
            consonantsUni[25]="ඩ";
            consonantsSinglish[25]="d";
        
            consonantsUni[26]="ණ";
            consonantsSinglish[26]="N";
        
            consonantsUni[27]="න";
            consonantsSinglish[27]="n";
            
            consonantsUni[28]="ප";
            consonantsSinglish[28]="p";
        
            consonantsUni[29]="බ";
            consonantsSinglish[29]="b";
        
            consonantsUni[30]="ම";
            consonantsSinglish[30]="m";
        
            consonantsUni[31]="\u0db9";
            consonantsSinglish[31]="B";
        
            consonantsUni[32]="ය";
            consonantsSinglish[32]="y";
        
            consonantsUni[33]="ර";
            consonantsSinglish[33]="r";
        
            consonantsUni[34]="ල";
            consonantsSinglish[34]="l";
            
            // Both v and w produce the same letter.
            consonantsUni[35]="ව";
            consonantsSinglish[35]="v";
            
            consonantsUni[36]="ව";
            consonantsSinglish[36]="w";
            
            consonantsUni[37]="ස";
            consonantsSinglish[37]="s";
            
            consonantsUni[38]="හ";
            consonantsSinglish[38]="h";
            
            consonantsUni[39]="ළ";
            consonantsSinglish[39]="L";
            
            consonantsUni[40]="ෆ";
            consonantsSinglish[40]="f";
        
            int specialCharLen=3;
            String[] specialCharUni = new String[specialCharLen];
            String[] specialCharSinglish = new String[specialCharLen];
        
            specialCharUni[0]="\u0dca\u200d\u0dbb";
            specialCharSinglish[0]="ra";
            
            specialCharUni[1]="ං";
            specialCharSinglish[1]="q";
            
            specialCharUni[2]="ඃ";
            specialCharSinglish[2]="Q";
        
        
            String charNow;
            String charnowUni;
        
            
            // aq and aQ are converted before the consonant pass, so their a is written as the
            // independent letter අ followed by the sign; aq becomes අං.
            lastStr = charReplace(lastStr,vowelSinglish[3]+specialCharSinglish[1],vowelsUni[3]+specialCharUni[1]);
            lastStr = charReplace(lastStr,vowelSinglish[3]+specialCharSinglish[2],vowelsUni[3]+specialCharUni[2]);
        
            // For each consonant in table order, every vowel key is tried after it. Trace for kaa:
            // at the k entry, j=0 builds kaa and replaces it with කා. If a were tried first, ka
            // would match and leave an a behind.
            for (int i=0;i<conLen;i++){
                for (int j=0;j<vowelLen;j++){
                    charNow = consonantsSinglish[i]+vowelSinglish[j];
                    charnowUni = consonantsUni[i]+vowelsSigns[j];
                    lastStr = charReplace(lastStr,charNow,charnowUni);
                }
            }
        
            for(int i=0;i<conLen;i++){
                lastStr = charReplace(lastStr,consonantsSinglish[i],consonantsUni[i]+"\u0dca");
            }
        
            // Vowels left at this point start a syllable and take the independent letter; aa
            // becomes ආ.
            for(int i=0;i<vowelLen;i++){
                lastStr = charReplace(lastStr,vowelSinglish[i],vowelsUni[i]);
            }
            // q and Q that follow an already converted syllable become their signs here. For kiq,
            // the consonant pass gives කිq, and this pass gives කිං.
            for(int i=0;i<specialCharLen;i++){
                charNow =specialCharSinglish[i];
                charnowUni = specialCharUni[i];
                lastStr = charReplace(lastStr,charNow,charnowUni);
            }
        
            return lastStr;
            
        }catch(ArrayIndexOutOfBoundsException e){
            // Returns the text as converted by the passes that finished before the exception.
            return lastStr;
        }
    }
    /**
     * Replaces every non-overlapping occurrence of _searchStr, scanning left to right and resuming
     * after each match, so replacing aa with X in aaa gives Xa. Text put in by a replacement is
     * never rescanned within the same call. It needs a non-empty _searchStr, and every caller in
     * this class passes one. A null _text throws NullPointerException.
     */
    public String charReplace(String _text, String _searchStr, String _replacementStr) {
        // String buffer to store str
        StringBuffer sb = new StringBuffer();
 
        // Find the first occurrence
        int searchStringPos = _text.indexOf(_searchStr);
        // Marks where the not-yet-copied part of _text begins.
        int startPos = 0;
        // How far the scan skips past each match, so the matched text is not copied.
        int searchStringLength = _searchStr.length();
 
        // Iterate to add string
        while (searchStringPos != -1) {
            // Copies the unmatched text between the end of the previous match and this match, then
            // the replacement in its place.
            sb.append(_text.substring(startPos, searchStringPos)).append(_replacementStr);
            startPos = searchStringPos + searchStringLength;
            // Searching from startPos keeps matches from overlapping.
            searchStringPos = _text.indexOf(_searchStr, startPos);
        }
 
        // Append the remaining text
        sb.append(_text.substring(startPos,_text.length()));
 
        // When nothing matched, this is a copy of _text.
        return sb.toString();
    }

    /**
     * Turns Sinhala script back into romanized text. It first handles each consonant with whatever
     * follows it, then the independent vowels. Other characters, including Latin letters, pass
     * through unchanged. A null lastStr throws NullPointerException from charReplace.
     */
    public String UniToSin(String lastStr){
        try{
            // The same vowel table as in sinToUnI, except that a with its empty sign is moved to
            // the last index.
            int vowelLen=18;
            String[] vowelsUni = new String[vowelLen];
            String[] vowelSinglish = new String[vowelLen];
            String[] vowelsSigns = new String[vowelLen];

            vowelsUni[0]="ආ";
            vowelSinglish[0]="aa";
            vowelsSigns[0]="ා";

            vowelsUni[1]="ඇ";
            vowelSinglish[1]="ae";
            vowelsSigns[1]="ැ";

            vowelsUni[2]="ඖ";
            vowelSinglish[2]="au";
            vowelsSigns[2]="ෞ";

            vowelsUni[3]="ඈ";
            vowelSinglish[3]="A";
            vowelsSigns[3]="ෑ";

            vowelsUni[4]="ඉ";
            vowelSinglish[4]="i";
            vowelsSigns[4]="ි";

            vowelsUni[5]="ඊ";
            vowelSinglish[5]="I";
            vowelsSigns[5]="ී";

            vowelsUni[6]="උ";
            vowelSinglish[6]="u";
            vowelsSigns[6]="ු";
        
            vowelsUni[7]="ඌ";
            vowelSinglish[7]="U";
            vowelsSigns[7]="ූ";
        
            vowelsUni[8]="ඓ";
            vowelSinglish[8]="ei";
            vowelsSigns[8]="\u0ddb";
        
            vowelsUni[9]="එ";
            vowelSinglish[9]="e";
            vowelsSigns[9]="ෙ";
        
            vowelsUni[10]="ඒ";
            vowelSinglish[10]="E";
            vowelsSigns[10]="ේ";
        
            vowelsUni[11]="ඔ";
            vowelSinglish[11]="o";
            vowelsSigns[11]="ො";
        
            vowelsUni[12]="ඕ";
            vowelSinglish[12]="O";
            vowelsSigns[12]="ෝ";
        
            vowelsUni[13]="සෘ";
            vowelSinglish[13]="sru";
            vowelsSigns[13]="ෘ";
        
            vowelsUni[14]="සෲ";
            vowelSinglish[14]="srU";
            vowelsSigns[14]="ෲ";
        
            vowelsUni[15]="ඏ";
            vowelSinglish[15]="lr";
            vowelsSigns[15]="ෟ";
        
            vowelsUni[16]="ඐ";
            vowelSinglish[16]="Lr";
            vowelsSigns[16]="ෳ";
            
            // Must stay last. With its empty sign, the search at this index is the bare consonant
            // letter. Running it earlier would split a consonant from its sign: කා would turn into
            // kaා before the ා entry is tried.
            vowelsUni[17]="අ";
            vowelSinglish[17]="a";
            vowelsSigns[17]="";
        
            int conLen=41;
            String[] consonantsUni = new String[conLen];
            String[] consonantsSinglish = new String[conLen];

            consonantsUni[0]="ඟ";
            consonantsSinglish[0]="gh";

            consonantsUni[1]="ඥ";
            consonantsSinglish[1]="Gn";

            consonantsUni[2]="ඝ";
            consonantsSinglish[2]="Gh";

            consonantsUni[3]="ච";
            consonantsSinglish[3]="ch";
        
            consonantsUni[4]="ඡ";
            consonantsSinglish[4]="Ch";
        
            consonantsUni[5]="ඣ";
            consonantsSinglish[5]="jh";
        
            consonantsUni[6]="ඤ";
            consonantsSinglish[6]="Kn";
        
            consonantsUni[7]="\u0db3";
            consonantsSinglish[7]="dH";
        
            consonantsUni[8]="ද";
            consonantsSinglish[8]="dh";
        
            consonantsUni[9]="\u0daa";
            consonantsSinglish[9]="dD";
        
            consonantsUni[10]="ධ";
            consonantsSinglish[10]="Dh";
        
            consonantsUni[11]="\u0dac";
            consonantsSinglish[11]="DH";
        
            consonantsUni[12]="ත";
            consonantsSinglish[12]="th";
        
            consonantsUni[13]="ථ";
            consonantsSinglish[13]="Th";
        
            consonantsUni[14]="ඵ";
            consonantsSinglish[14]="ph";
        
            consonantsUni[15]="\u0db7";
            consonantsSinglish[15]="bh";
        
            consonantsUni[16]="ඞ";
            consonantsSinglish[16]="nq";
        
            consonantsUni[17]="ශ";
            consonantsSinglish[17]="sh";
        
            consonantsUni[18]="ෂ";
            consonantsSinglish[18]="Sh";
        
            consonantsUni[19]="ක";
            consonantsSinglish[19]="k";
        
            consonantsUni[20]="ඛ";
            consonantsSinglish[20]="K";
        
            consonantsUni[21]="ග";
            consonantsSinglish[21]="g";
        
            consonantsUni[22]="ජ";
            consonantsSinglish[22]="j";
        
            consonantsUni[23]="ට";
            consonantsSinglish[23]="t";
        
            consonantsUni[24]="ඨ";
            consonantsSinglish[24]="T";
        
            consonantsUni[25]="ඩ";
            consonantsSinglish[25]="d";
        
            consonantsUni[26]="ණ";
            consonantsSinglish[26]="N";
        
            consonantsUni[27]="න";
            consonantsSinglish[27]="n";
            
            consonantsUni[28]="ප";
            consonantsSinglish[28]="p";
        
            consonantsUni[29]="බ";
            consonantsSinglish[29]="b";
        
            consonantsUni[30]="ම";
            consonantsSinglish[30]="m";
        
            consonantsUni[31]="\u0db9";
            consonantsSinglish[31]="B";
        
            consonantsUni[32]="ය";
            consonantsSinglish[32]="y";
        
            consonantsUni[33]="ර";
            consonantsSinglish[33]="r";
        
            consonantsUni[34]="ල";
            consonantsSinglish[34]="l";
            
            consonantsUni[35]="ව";
            consonantsSinglish[35]="v";
            
            consonantsUni[36]="ව";
            consonantsSinglish[36]="w";
            
            consonantsUni[37]="ස";
            consonantsSinglish[37]="s";
            
            consonantsUni[38]="හ";
            consonantsSinglish[38]="h";
            
            consonantsUni[39]="ළ";
            consonantsSinglish[39]="L";
            
            consonantsUni[40]="ෆ";
            consonantsSinglish[40]="f";
        
            int specialCharLen=3;
            String[] specialCharUni = new String[specialCharLen];
            String[] specialCharSinglish = new String[specialCharLen];
        
            specialCharUni[0]="\u0dca\u200d\u0dbb";
            specialCharSinglish[0]="ra";
            
            specialCharUni[1]="ං";
            specialCharSinglish[1]="q";
            
            specialCharUni[2]="ඃ";
            specialCharSinglish[2]="Q";
        

            for(int i=0;i<conLen;i++){
                lastStr = charReplace(lastStr,consonantsUni[i]+"\u0dca",consonantsSinglish[i]);
                // Trace for ක at i=19: කා matches j=0 and becomes kaa, and a ක still bare when j
                // reaches 17 becomes ka. Entry 35 removes every ව first, so ව always comes back as
                // v.
                for (int j=0;j<vowelLen;j++){
                    lastStr = charReplace(lastStr,consonantsUni[i]+vowelsSigns[j],consonantsSinglish[i]+vowelSinglish[j]);
                }
            }

        
            // Vowels not attached to a consonant are independent letters; ආ becomes aa.
            for(int i=0;i<vowelLen;i++){
                lastStr = charReplace(lastStr,vowelsUni[i],vowelSinglish[i]);
            }
        
        
            return lastStr;
            
        }catch(ArrayIndexOutOfBoundsException e){
            // Returns the text as converted by the passes that finished before the exception.
            return lastStr;
        }
    }
}
