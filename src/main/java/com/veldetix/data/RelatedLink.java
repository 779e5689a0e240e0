/*
 * Loads the stored related links of one verse by RelatedSurahId and RelatedVerseId, the columns
 * the verse sync stamps on each link. It skips links whose StartAyet or EndAyet is empty or null.
 */
package com.veldetix.data;

import java.util.List;

import org.litepal.LitePal;

public class RelatedLink {
    public static List<com.veldetix.models.RelatedLink> getVerseRelatedLink(int relatedSurahId, int relatedVerseId){
        return LitePal.where("RelatedSurahId = ? and RelatedVerseId = ? and StartAyet <> '' and EndAyet <> ''",String.valueOf(relatedSurahId),String.valueOf(relatedVerseId)).find(com.veldetix.models.RelatedLink.class);
    }

}
