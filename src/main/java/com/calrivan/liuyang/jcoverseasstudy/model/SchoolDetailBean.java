/*
 * Holds an int rc and a nested RvBean tree. RvBean holds a ClaimBean, a String introduction and a
 * list of OfferBean. ClaimBean in turn holds a CradeClaimBean and two String fields. JLPT, JTEST
 * and GPA appear twice, once in CradeClaimBean and once in every OfferBean, so the two sets can be
 * compared field by field. Every level only stores values through accessors; no field is checked,
 * converted or defaulted beyond Java's null and 0.
 */
package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

public class SchoolDetailBean {

    private int rc;
    /**
     * Null until setRv is called, and every nested object below it can be null too, so each level
     * needs its own check.
     */
    private RvBean rv;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public RvBean getRv() {
        return rv;
    }

    public void setRv(RvBean rv) {
        this.rv = rv;
    }

    /**
     * Has three parts: claim, introduction and offer. Any of them may be null on its own, because
     * nothing here fills them in.
     */
    public static class RvBean {

        private ClaimBean claim;
        private String introduction;
        /**
         * The getter returns the stored list itself and the setter keeps the caller's list, so
         * edits through either side affect the same object.
         */
        private List<OfferBean> offer;
        public ClaimBean getClaim() {
            return claim;
        }

        public void setClaim(ClaimBean claim) {
            this.claim = claim;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public List<OfferBean> getOffer() {
            return offer;
        }

        public void setOffer(List<OfferBean> offer) {
            this.offer = offer;
        }

        /**
         * Groups a CradeClaimBean with the two String fields application_information and
         * application_list, all null until set.
         */
        public static class ClaimBean {

            /**
             * This field is spelled crade_claim, and its accessors are getCrade_claim and
             * setCrade_claim, so any rename has to cover all three.
             */
            private CradeClaimBean crade_claim;
            private String application_information;
            private String application_list;
            public CradeClaimBean getCrade_claim() {
                return crade_claim;
            }

            public void setCrade_claim(CradeClaimBean crade_claim) {
                this.crade_claim = crade_claim;
            }

            public String getApplication_information() {
                return application_information;
            }

            public void setApplication_information(String application_information) {
                this.application_information = application_information;
            }

            public String getApplication_list() {
                return application_list;
            }

            public void setApplication_list(String application_list) {
                this.application_list = application_list;
            }

            /**
             * Three String fields named JLPT, JTEST and GPA. Their accessor names repeat that
             * uppercase spelling, for example getJLPT.
             */
            public static class CradeClaimBean {

                /**
                 * Kept as String, so scores written as text are stored without any number parsing.
                 */
                private String JLPT;
                private String JTEST;
                private String GPA;

                public String getJLPT() {
                    return JLPT;
                }

                public void setJLPT(String JLPT) {
                    this.JLPT = JLPT;
                }

                public String getJTEST() {
                    return JTEST;
                }

                public void setJTEST(String JTEST) {
                    this.JTEST = JTEST;
                }

                public String getGPA() {
                    return GPA;
                }

                public void setGPA(String GPA) {
                    this.GPA = GPA;
                }
            }
        }

        /**
         * One entry in the offer list. Seven String fields: an id, an avatar, a name, the same
         * JLPT, JTEST and GPA trio as CradeClaimBean, and a school.
         */
        public static class OfferBean {

            private String id;
            private String avatar;
            private String name;
            /**
             * These three fields mirror CradeClaimBean's by name and type, so the values in the
             * two places can be lined up directly.
             */
            private String JLPT;
            private String JTEST;
            private String GPA;
            private String school;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getJLPT() {
                return JLPT;
            }

            public void setJLPT(String JLPT) {
                this.JLPT = JLPT;
            }

            public String getJTEST() {
                return JTEST;
            }

            public void setJTEST(String JTEST) {
                this.JTEST = JTEST;
            }

            public String getGPA() {
                return GPA;
            }

            public void setGPA(String GPA) {
                this.GPA = GPA;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }
        }
    }
}
